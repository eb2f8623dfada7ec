/*
 * Binds an AppInfo and a selection flag to a row's views. Each setter stores its value, raises a
 * dirty bit under the lock and requests a rebind. executeBindings later takes and clears the bits
 * and updates only the views those bits cover. Bit 0x1 tracks the app, 0x2 the selection and 0x4 a
 * full refresh, so the icon and two text views follow the app and the checkbox follows the flag.
 */
package com.selderix.acc.design.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.model.AppInfo;
import com.google.android.material.checkbox.MaterialCheckBox;

public class AdapterAppBindingImpl extends AdapterAppBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final RelativeLayout mboundView0;

    public final TextView mboundView2;

    public final TextView mboundView3;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to exactly the
     * full-refresh bit 0x4 before the first bind.
     */
    public long mDirtyFlags = -1L;

    public AdapterAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array with the layout's bound views, which the next
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public AdapterAppBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 becomes the icon view and slot 4 the checkbox; a local field count of 0 means no
        // observable objects are watched.
        super(bindingComponent, root, 0, (View) bindings[1], (MaterialCheckBox) bindings[4]);
        // Each view's tag is cleared once the view has been found, and setRootTag then marks the
        // root as belonging to this binding.
        this.iconView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view even if no setter has been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // the value for BR.selected is unboxed, so it must be a non-null Boolean.
        if (BR.app == variableId) {
            setApp((AppInfo) variable);
        } else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setApp(AppInfo App) {
        this.mApp = App;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.app);
        super.requestRebind();
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together means a setter that runs during this pass
            // marks work for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        Drawable androidxAppcompatResourcesGetDrawableIconViewContextIdcIcAppOutlineAdbRes = null;
        AppInfo App = mApp;
        String appPackageName = null;
        String appLabel = null;

        // 0x5 matches the app bit or the full-refresh bit; setSelected alone raises only 0x2, so
        // the icon and texts are left untouched. With a null app all three values stay null and
        // the views are cleared.
        if ((dirtyFlags & 0x5L) != 0) {
        

            if (App != null) {
                // read App.getIcon()
                androidxAppcompatResourcesGetDrawableIconViewContextIdcIcAppOutlineAdbRes = App.getIcon();
                // read App.getLabel()
                appLabel = App.getLabel();
                // read App.getPackageName()
                appPackageName = App.getPackageName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.iconView, androidxAppcompatResourcesGetDrawableIconViewContextIdcIcAppOutlineAdbRes);
            TextViewBindingAdapter.setText(this.mboundView2, appLabel);
            TextViewBindingAdapter.setText(this.mboundView3, appPackageName);
        }
        // 0x6 matches the selection bit or a full refresh; after setApp alone (0x1), 0x1 & 0x6 is
        // 0 and the checkbox keeps its state.
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchView, selected);
        }
    }
}
