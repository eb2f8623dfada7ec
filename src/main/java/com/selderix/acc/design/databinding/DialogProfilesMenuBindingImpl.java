/*
 * Binds the four action labels of the profiles menu dialog. It hides the update and duplicate
 * labels according to the bound profile and attaches a click listener to each label.
 * executeBindings takes the dirty bits under the lock and reads whether the profile is imported.
 * Only when it is imported does it read the profile type, and it then sets the two visibilities.
 * Clicks arrive in _internalCallbackOnClick with the id given to each listener, which maps them to
 * update, edit, duplicate or delete.
 */
package com.selderix.acc.design.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.ProfilesDesign;
import com.selderix.acc.design.generated.callback.OnClickListener;
import com.selderix.acc.design.view.LargeActionLabel;
import com.github.kr328.clash.service.model.Profile;

public class DialogProfilesMenuBindingImpl extends DialogProfilesMenuBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout mboundView0;
    public final LargeActionLabel mboundView1;
    public final LargeActionLabel mboundView2;
    public final LargeActionLabel mboundView3;
    public final LargeActionLabel mboundView4;
    // listeners
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback11;

    public DialogProfilesMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views: index 0 is the root LinearLayout, and 1 to 4 are the labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogProfilesMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
        mCallback14 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xa mask, so a full invalidate recomputes both visibilities
                // and also attaches the listeners.
                mDirtyFlags = 0x8L;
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
            dirtyFlags = mDirtyFlags;
            // Bits set while this pass runs remain for the next pass.
            mDirtyFlags = 0;
        }
        Profile profile = mProfile;
        boolean profileImported = false;
        Dialog self = mSelf;
        int importedVisibility = 0;
        boolean notFileType = false;
        Profile.Type profileType = null;
        int updateVisibility = 0;
        int gone = 8;

        if ((dirtyFlags & 0xaL) != 0) {
            if (profile != null) {
                // A null profile is treated as not imported, which hides both update and
                // duplicate.
                profileImported = profile.getImported();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (profileImported) {
                    // 0x20 marks an imported profile and gates the type read below, so the type of
                    // a profile that is not imported is never fetched.
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            importedVisibility = profileImported ? 0 : 8;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (profile != null) {
                profileType = profile.getType();
            }
            // A null type also counts as not File.
            notFileType = profileType != Profile.Type.File;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: an imported profile of Type.File gives updatable false, so update is gone
            // while duplicate stays visible. An imported profile of any other type shows both.
            boolean updatable = profileImported ? notFileType : false;
            if ((dirtyFlags & 0xaL) != 0) {
                if (updatable) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            updateVisibility = updatable ? 0 : gone;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Edit and delete, labels 2 and 4, get no visibility binding and are never hidden
            // here.
            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback12);
            this.mboundView3.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Label 1 is update and label 3 is duplicate.
            this.mboundView1.setVisibility(updateVisibility);
            this.mboundView3.setVisibility(importedVisibility);
        }
    }

    /**
     * sourceId is the listener's id. mProfile and mSelf are read at click time rather than at bind
     * time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // no master is bound here, so the requests are never sent
        boolean masterNotNull = false;

        switch(sourceId) {
            case 1: {
                ProfilesDesign master = null;
                Profile profile = mProfile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestUpdate(self, profile);
                }
                break;
            }
            case 2: {
                ProfilesDesign master = null;
                Profile profile = mProfile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestEdit(self, profile);
                }
                break;
            }
            case 3: {
                ProfilesDesign master = null;
                Profile profile = mProfile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestDuplicate(self, profile);
                }
                break;
            }
            case 4: {
                ProfilesDesign master = null;
                Profile profile = mProfile;
                Dialog self = mSelf;
                masterNotNull = (master) != (null);
                if (masterNotNull) {
                    master.requestDelete(self, profile);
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
