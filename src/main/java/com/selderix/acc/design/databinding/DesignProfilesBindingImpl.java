/*
 * Binds a ProfilesDesign to a layout with an app bar, a relative layout holding update and add
 * image views, an update frame and an included recycler list. Changes are recorded as bits in
 * mDirtyFlags under a lock. executeBindings applies them: the surface insets become padding on the
 * bar and the root and are passed on to the list. It also wires two click listeners that, at click
 * time, call requestUpdateAll or requestCreate on whichever design is bound then.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.selderix.acc.design.BR;

public class DesignProfilesBindingImpl extends DesignProfilesBinding implements com.selderix.acc.design.generated.callback.OnClickListener.Listener {

public static final IncludedLayouts sIncludes;
public static final SparseIntArray sViewsWithIds;
static {
    // Seven slots: 0 root, 1 app bar, 2 relative layout, 3 update view, 4 add view, 5 included
    // list binding, 6 update frame.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"common_recycler_list"},
        new int[] {5},
        new int[] {com.selderix.acc.design.R.layout.common_recycler_list});
    sViewsWithIds = new SparseIntArray();
    // update_layout is located by its id and placed in slot 6; unlike the tagged views, its tag is
    // not reset in the constructor.
    sViewsWithIds.put(com.selderix.acc.design.R.id.update_layout, 6);
}
// views
public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
public final android.widget.RelativeLayout mboundView2;
// listeners
public final android.view.View.OnClickListener mCallback16;
public final android.view.View.OnClickListener mCallback17;

public DesignProfilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
}
public DesignProfilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: id 0 observes the design's surface, id 1 observes the included list
    // binding.
    super(bindingComponent, root, 2
        , (com.selderix.acc.design.view.ActivityBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.selderix.acc.design.databinding.CommonRecyclerListBinding) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[3]
        );
    this.activityBarLayout.setTag(null);
    this.addView.setTag(null);
    setContainedBinding(this.mainList);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.updateView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 1);
    mCallback17 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 2);
    // The all-ones initial flags include 0x10, so the first pass also attaches both click
    // listeners.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Exactly 0x10 both recomputes padding, since it lies inside 0x1d, and reattaches the
            // click listeners.
            mDirtyFlags = 0x10L;
    }
    mainList.invalidateAll();
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included list counts as pending for this binding too.
    if (mainList.hasPendingBindings()) {
        return true;
    }
    return false;
}

@Override
public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.self == variableId) {
        setSelf((com.selderix.acc.design.ProfilesDesign) variable);
    }
    else {
        // Unknown variable ids are reported as false, so the caller can tell the variable was not
        // taken.
        variableSet = false;
    }
        return variableSet;
}

public void setSelf(com.selderix.acc.design.ProfilesDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
            // Only marks self dirty; the observer on the new surface is registered in
            // executeBindings.
            mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Surface changes arrive through the registration that updateRegistration(0, ...)
            // makes in executeBindings.
            return onChangeSelfSurface((com.selderix.acc.design.ui.Surface) object, fieldId);
        case 1 :
            return onChangeMainList((com.selderix.acc.design.databinding.CommonRecyclerListBinding) object, fieldId);
    }
    return false;
}
private boolean onChangeSelfSurface(com.selderix.acc.design.ui.Surface SelfSurface, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.insets) {
        // An insets change sets its own bit, which is inside the 0x1d mask, so padding is
        // recomputed.
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    // Other surface properties feed no bound value, so no rebind is asked for.
    return false;
}
private boolean onChangeMainList(com.selderix.acc.design.databinding.CommonRecyclerListBinding MainList, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
}

@Override
public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing under the lock lets changes made during binding set fresh bits for the next
        // pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int selfSurfaceInsetsEnd = 0;
    com.selderix.acc.design.ui.Insets selfSurfaceInsets = null;
    com.selderix.acc.design.ui.Surface selfSurface = null;
    com.selderix.acc.design.ProfilesDesign self = mSelf;
    int selfSurfaceInsetsStart = 0;
    int selfSurfaceInsetsTop = 0;

    // A change in the list binding alone is skipped here: 0x2 & 0x1d is 0.
    if ((dirtyFlags & 0x1dL) != 0) {



            if (self != null) {
                // read self.getSurface()
                selfSurface = self.getSurface();
            }
        // Re-registering each pass moves the observer to the current surface, or drops it when the
        // surface is null.
        updateRegistration(0, selfSurface);


        if (selfSurface != null) {
            // read self.getSurface().getInsets()
            selfSurfaceInsets = selfSurface.getInsets();
        }


        // With no self, surface or insets, all paddings stay 0 and the list gets null insets.
        if (selfSurfaceInsets != null) {
            // read self.getSurface().getInsets().getEnd()
            selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
            // read self.getSurface().getInsets().getStart()
            selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
            // read self.getSurface().getInsets().getTop()
            selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
        }
    }
    // Same mask as the read block, so padding is written only right after the values are read.
    if ((dirtyFlags & 0x1dL) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.activityBarLayout, selfSurfaceInsetsTop);
        this.mainList.setInsets(selfSurfaceInsets);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, selfSurfaceInsetsStart);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, selfSurfaceInsetsEnd);
    }
    // The listeners do not depend on self, so they are set only on a full rebind; a self change
    // alone gives 0x4 & 0x10 = 0 and leaves them in place.
    if ((dirtyFlags & 0x10L) != 0) {

        this.addView.setOnClickListener(mCallback17);
        this.updateView.setOnClickListener(mCallback16);
    }
    // Always runs, so the included list applies its own pending bindings afterwards.
    executeBindingsOn(mainList);
}
@Override
public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // self != null
    boolean selfJavaLangObjectNull = false;
    // sourceId is the id each listener was built with: 1 for the update view, 2 for the add view.
    switch(sourceId) {
        case 1: {
            // self
            com.selderix.acc.design.ProfilesDesign self = mSelf;
            // self.requestUpdateAll();
            selfJavaLangObjectNull = (self) != (null);
            // mSelf is read when the click happens, so the click reaches the design bound now;
            // before setSelf, or after null is set, it does nothing.
            if (selfJavaLangObjectNull) {


                self.requestUpdateAll();
            }
            break;
        }
        case 2: {
            // self
            com.selderix.acc.design.ProfilesDesign self = mSelf;
            // self.requestCreate();
            selfJavaLangObjectNull = (self) != (null);
            // Same null check as for the update view, so a click on the add view with no design
            // bound does nothing.
            if (selfJavaLangObjectNull) {


                self.requestCreate();
            }
            break;
        }
    }
}
// dirty flag
// 0x1: surface, 0x2: mainList, 0x4: self, 0x8: surface insets, 0x10: full rebind
public  long mDirtyFlags = 0xffffffffffffffffL;
}
