/*
 * Binds the four action labels of the files menu dialog. It decides which of import, export,
 * rename and delete are shown for the bound file and sends each label's click to a request on the
 * FilesDesign master. invalidateAll marks dirty bits and asks for a rebind. executeBindings then
 * takes those bits under the lock, derives the visibilities from the file, the in-base flag and
 * the configuration-editable flag, and applies them. Clicks come back through
 * _internalCallbackOnClick with the id given to each listener, and the variables are read at the
 * moment of the click.
 */
package com.selderix.acc.design.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.FilesDesign;
import com.selderix.acc.design.generated.callback.OnClickListener;
import com.selderix.acc.design.model.File;
import com.selderix.acc.design.view.LargeActionLabel;

public class DialogFilesMenuBindingImpl extends DialogFilesMenuBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout mboundView0;
    public final LargeActionLabel mboundView1;
    public final LargeActionLabel mboundView2;
    public final LargeActionLabel mboundView3;
    public final LargeActionLabel mboundView4;
    // listeners
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;

    public DialogFilesMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's five views into an array, with no includes and no
        // id-only views: index 0 is the root LinearLayout and 1 to 4 are the action labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogFilesMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 registers no observable fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LargeActionLabel) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LargeActionLabel) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LargeActionLabel) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LargeActionLabel) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with the single 0x20 bit, so the
        // first executeBindings sets every visibility and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of the masks 0x22, 0x28 and 0x2b and of the listener check, so this
                // one bit recomputes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together under the lock means a bit set while this pass
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fileIsDirectory = false;
        long fileSize = 0;
        int exportVisibility = 0;
        boolean configurationEditable = mConfigurationEditable;
        int notInBaseVisibility = 0;
        boolean currentInBase = mCurrentInBase;
        File file = mFile;
        boolean notDirectory = false;
        boolean editable = false;
        Dialog self = mSelf;
        boolean hasSize = false;
        boolean notCurrentInBase = false;
        int importVisibility = 0;
        // 0 and 8 are View.VISIBLE and View.GONE.
        int gone = 8;

        if ((dirtyFlags & 0x22L) != 0) {
                notCurrentInBase = !currentInBase;
                if ((dirtyFlags & 0x22L) != 0) {
                        if (notCurrentInBase) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                        if (notCurrentInBase) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                // Rename and delete are shown only when mCurrentInBase is false.
                notInBaseVisibility = notCurrentInBase ? 0 : 8;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
                if (file != null) {
                        // A null mFile counts as a non-directory, and its size stays 0 below, so
                        // its export label stays gone.
                        fileIsDirectory = file.isDirectory();
                }
                notDirectory = !fileIsDirectory;
                if ((dirtyFlags & 0x2bL) != 0) {
                        if (notDirectory) {
                                // 0x200 marks a non-directory, the only case in which editable is
                                // computed further down.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
                if ((dirtyFlags & 0x28L) != 0) {
                        if (notDirectory) {
                                // 0x20000 likewise gates the size read, so a directory's size is
                                // never fetched.
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
        }
        boolean editableOutsideBase = true;
        if ((dirtyFlags & 0x20000L) != 0) {
            if (file != null) {
                fileSize = file.getSize();
            }
            // A size of 0 counts as empty, and an empty file cannot be exported.
            hasSize = fileSize > 0;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // This recomputation is needed when only file or editable bits are dirty. In that
                // case the 0x22 block above was skipped and notCurrentInBase would still hold its
                // default of false.
                notCurrentInBase = !currentInBase;
                if ((dirtyFlags & 0x22L) != 0) {
                        if (notCurrentInBase) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                        if (notCurrentInBase) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Example: a plain file of 120 bytes gives exportable true and export visibility 0,
            // while a directory or a 0-byte file gives 8.
            boolean exportable = notDirectory ? hasSize : false;
            if ((dirtyFlags & 0x28L) != 0) {
                if (exportable) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            exportVisibility = exportable ? 0 : 8;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Inside the base, editable follows mConfigurationEditable; outside it, editable is
            // true.
            editable = !notCurrentInBase ? configurationEditable : editableOutsideBase;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Example: a plain file in the base with mConfigurationEditable false gives
            // importVisibility 8, while the same file outside the base gives 0. A directory always
            // gives 8.
            boolean importable = notDirectory ? editable : false;
            if ((dirtyFlags & 0x2bL) != 0) {
                if (importable) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            importVisibility = importable ? 0 : gone;
        }

        // Listeners are attached only on a full invalidate and stay in place on later passes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Label 1 is import and label 2 is export. Labels 3 and 4, rename and delete, share
            // the in-base visibility.
            this.mboundView1.setVisibility(importVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView2.setVisibility(exportVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView3.setVisibility(notInBaseVisibility);
            this.mboundView4.setVisibility(notInBaseVisibility);
        }
    }

    /**
     * sourceId is the id given to each listener in the constructor. mMaster, mFile and mSelf are
     * read when the click happens, so the request carries whatever was bound last, including a
     * null file.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // With no master bound, the requests are not sent
        boolean masterNotNull = false;

        switch(sourceId) {
            case 1: {
                FilesDesign master = mMaster;
                File file = mFile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestImport(self, file);
                }
                break;
            }
            case 2: {
                FilesDesign master = mMaster;
                File file = mFile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestExport(self, file);
                }
                break;
            }
            case 3: {
                FilesDesign master = mMaster;
                File file = mFile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestRename(self, file);
                }
                break;
            }
            case 4: {
                FilesDesign master = mMaster;
                File file = mFile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestDelete(self, file);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
