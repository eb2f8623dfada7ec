/*
 * Renders a file entry: its name, a folder or document icon, a byte size and the time since last
 * modification, plus click listeners for opening the entry and its menu. Dirty bits 0x1 and 0x10
 * come from the watched ObservableCurrentTime, 0x2 from the menu listener, 0x4 from the open
 * listener, 0x8 from the file and 0x20 from a full refresh. executeBindings derives further bits
 * from whether the file is a directory. It then updates only the views those bits reach, so a
 * change of the current time's value refreshes just the elapsed text.
 */
package com.selderix.acc.design.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R$dimen;
import com.selderix.acc.design.R$drawable;
import com.selderix.acc.design.model.File;
import com.selderix.acc.design.ui.ObservableCurrentTime;
import com.selderix.acc.design.util.BindingKt;
import com.selderix.acc.design.util.I18nKt;
import com.selderix.acc.design.util.IntervalKt;

public class AdapterFileBindingImpl extends AdapterFileBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final TextView mboundView2;

    public final TextView mboundView3;

    public final View mboundView5;

    public long mDirtyFlags = -1L;

    public AdapterFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AdapterFileBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 1 reserves slot 0, which updateRegistration uses for the current
        // time.
        super(bindingComponent, root, 1, (TextView) bindings[4], (View) bindings[1], (FrameLayout) bindings[6], (RelativeLayout) bindings[0]);
        this.elapsedView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.menuView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((ObservableCurrentTime) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the observable as a whole changed and BR.value means its value changed. Both
     * report true, which makes the binding rebind; any other property is ignored.
     */
    public final boolean onChangeCurrentTime(ObservableCurrentTime CurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener more = this.mMore;
        boolean fileIsDirectory = false;
        String fileName = null;
        View.OnClickListener open = this.mOpen;
        Drawable androidxAppcompatResourcesGetDrawableIconContextDirectory1 = null;
        int directoryVisibility = 0;
        long CurrentTimeValue = 0L;
        File File = this.mFile;
        long filesizeGlueToLong = 0L;
        String CurrentTimeValueLastModifiedGlueToStringElapsedCurrentTimeValueLastModified = null;
        ObservableCurrentTime CurrentTime = this.mCurrentTime;
        String ElapsedCurrentTimeValueLastModified = null;
        String filesizeGlueToString = null;
        long fileLastModifiedGlueToLong = 0L;

        // 0x39 covers the file, both current-time bits and a full refresh, which is everything
        // that can change the elapsed text. The directory flag is read here because the branches
        // below depend on it. A null file counts as a regular file with size and modification time
        // 0.
        if ((dirtyFlags & 0x39L) != 0) {
        

            if ((dirtyFlags & 0x28L) != 0 && File != null) {
                // read File.getName()
                fileName = File.getName();
            }
            if (File != null) {
                // read File.isDirectory()
                fileIsDirectory = File.isDirectory();
            }
            // On a file change the directory flag picks the derived bits; 0x40 marks the size
            // string as needed, and only regular files raise it.
            if((dirtyFlags & 0x28L) != 0) {
                if(fileIsDirectory) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // 0x1000 asks for the elapsed text of a regular file; directories raise 0x2000 instead
            // and never compute it.
            if((dirtyFlags & 0x39L) != 0) {
                if(fileIsDirectory) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                // Directories hide the elapsed and size views and get the folder icon; regular
                // files show both and get the article icon.
                directoryVisibility = fileIsDirectory ? View.GONE : View.VISIBLE;
                androidxAppcompatResourcesGetDrawableIconContextDirectory1 = fileIsDirectory ? AppCompatResources.getDrawable(this.iconView.getContext(), R$drawable.ic_outline_folder) : AppCompatResources.getDrawable(this.iconView.getContext(), R$drawable.ic_outline_article);
            }
        }

        if ((dirtyFlags & 0x1000L) != 0) {

            if (File != null) {
                // read File.getLastModified()
                fileLastModifiedGlueToLong = File.getLastModified();
            }
            // Registering the current time in local field 0 routes its later change events through
            // onFieldChange case 0.
            updateRegistration(0, CurrentTime);
            if (CurrentTime != null) {
                // read CurrentTime.getValue()
                CurrentTimeValue = CurrentTime.getValue();
            }
            // The interval is the current value minus the last modification, so 10000 - 4000
            // passes 6000 to elapsedIntervalString.
            ElapsedCurrentTimeValueLastModified = IntervalKt.elapsedIntervalString((CurrentTimeValue - fileLastModifiedGlueToLong), getRoot().getContext());
        }
        if ((dirtyFlags & 0x40L) != 0) {

            if (File != null) {
                // read File.getSize()
                filesizeGlueToLong = File.getSize();
            }
            filesizeGlueToString = I18nKt.toBytesString(filesizeGlueToLong);
        }
        // Directories always end with a null size text, which the file update below writes into
        // the size view.
        if ((dirtyFlags & 0x28L) != 0) {
            if(fileIsDirectory) {
                    filesizeGlueToString = null;
            }
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // Directories get a null elapsed text; regular files get the interval string computed
            // above.
            CurrentTimeValueLastModifiedGlueToStringElapsedCurrentTimeValueLastModified = !fileIsDirectory ? ElapsedCurrentTimeValueLastModified : null;
        }
        if ((dirtyFlags & 0x39L) != 0) {

            TextViewBindingAdapter.setText(this.elapsedView, CurrentTimeValueLastModifiedGlueToStringElapsedCurrentTimeValueLastModified);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.elapsedView.setVisibility(directoryVisibility);
            ViewBindingAdapter.setBackground(this.iconView, androidxAppcompatResourcesGetDrawableIconContextDirectory1);
            TextViewBindingAdapter.setText(this.mboundView2, fileName);
            TextViewBindingAdapter.setText(this.mboundView3, filesizeGlueToString);
            this.mboundView3.setVisibility(directoryVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The minimum height is one and a half times item_tailing_component_size, so 48 px
            // becomes 72 px. It is set only on a full refresh.
            BindingKt.bindMinHeight(this.mboundView5, (this.mboundView5.getResources().getDimension(R$dimen.item_tailing_component_size) * 1.5f));
        }
        // 0x22 and 0x24 pair each listener's bit with the full-refresh bit, so a listener is
        // reattached only when it changes or everything is rebuilt.
        if ((dirtyFlags & 0x22L) != 0) {

            this.menuView.setOnClickListener(more);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.rootView.setOnClickListener(open);
        }
    }
}
