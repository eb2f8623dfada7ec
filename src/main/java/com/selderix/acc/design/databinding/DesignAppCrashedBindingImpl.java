/*
 * Keeps the crash screen's paddings in step with the window insets of the surface owned by the
 * bound design object. setSelf records the design and requests a rebind. executeBindings reads
 * self.surface, subscribes to it in observer slot 0 and copies its insets onto the activity bar,
 * root and scroll view. When the surface reports a change, onFieldChange sets a dirty bit so the
 * following rebind recomputes the paddings. Dirty bits: 0x1 surface, 0x2 self, 0x4 insets, 0x8
 * everything.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.AppCrashedDesign;
import com.selderix.acc.design.BR;
import com.selderix.acc.design.R$dimen;
import com.selderix.acc.design.R$id;
import com.selderix.acc.design.ui.Surface;

public class DesignAppCrashedBindingImpl extends DesignAppCrashedBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the logs view is found by id, in slot 3; slots 0 to 2 hold the tagged root, scroll view
     * and activity bar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R$id.logs_view, 3);
    }

    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DesignAppCrashedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots in all, matching the indices cast in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DesignAppCrashedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the surface. Slot 2 is passed as
        // the activity bar, slot 3 as the logs view and slot 1 as the scroll view.
        super(bindingComponent, root, 1
            , (com.selderix.acc.design.view.ActivityBarLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.selderix.acc.design.view.ObservableScrollView) bindings[1]
            );
        // The tags used to find views during mapping are cleared once each view has its field.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full rebind; it lies inside the 0xf mask, so every padding is
                // recomputed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the self id is accepted; a value of another type throws ClassCastException.
        if (BR.self == variableId) {
            setSelf((AppCrashedDesign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelf(AppCrashedDesign Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Replacing the design sets 0x2; the old surface stays observed until executeBindings
        // re-registers slot 0.
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, registered in executeBindings; any other slot is
        // reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeSelfSurface((Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfSurface(Surface SelfSurface, int fieldId) {
        // _all means any property of the surface may have changed; returning true tells the
        // runtime to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float scrollRootPaddingTop = 0.0F;
        int selfSurfaceInsetsEnd = 0;
        com.selderix.acc.design.ui.Insets selfSurfaceInsets = null;
        int selfSurfaceInsetsBottom = 0;
        int selfSurfaceInsetsStart = 0;
        com.selderix.acc.design.ui.Surface selfSurface = null;
        int selfSurfaceInsetsTop = 0;
        com.selderix.acc.design.AppCrashedDesign self = mSelf;

        // Any dirty bit leads to the full recomputation below, so the separate bits do not narrow
        // the work.
        if ((dirtyFlags & 0xfL) != 0) {



                if (self != null) {
                    // read self.surface
                    selfSurface = self.getSurface();
                }
            // Registers the current surface in slot 0, replacing any earlier one; with a null self
            // the surface is null and observation stops.
            updateRegistration(0, selfSurface);


                if (selfSurface != null) {
                    // read self.surface.insets
                    selfSurfaceInsets = selfSurface.getInsets();
                }


                // With no surface or insets every inset stays 0, so the paddings fall back to 0
                // and the scroll view's top padding to the toolbar height alone.
                if (selfSurfaceInsets != null) {
                    // read self.surface.insets.end
                    selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
                    // read self.surface.insets.bottom
                    selfSurfaceInsetsBottom = selfSurfaceInsets.getBottom();
                    // read self.surface.insets.start
                    selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
                    // read self.surface.insets.top
                    selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
                }

                // read @dimen/toolbar_height
                scrollRootPaddingTop = scrollRoot.getResources().getDimension(R$dimen.toolbar_height);
                // Example: a toolbar height resolving to 168.0 px plus a top inset of 63 gives a
                // top padding of 231.0, so content starts below both the inset and the toolbar.
                scrollRootPaddingTop = (float)(scrollRootPaddingTop) + (float)(selfSurfaceInsetsTop);
        }
        // Same mask as above, so the values computed there are always applied together.
        if ((dirtyFlags & 0xfL) != 0) {

            // The top inset pads the activity bar and, with the toolbar height, the scroll view;
            // start and end insets pad the root, and the bottom inset pads only the scroll view.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.activityBarLayout, selfSurfaceInsetsTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, selfSurfaceInsetsStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, selfSurfaceInsetsEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.scrollRoot, scrollRootPaddingTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.scrollRoot, selfSurfaceInsetsBottom);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
