/*
 * Binds a NewProfileDesign to a coordinator layout that holds an app bar and an included recycler
 * list, and turns the insets of the design's surface into padding. Setters and change callbacks
 * only set bits in mDirtyFlags under a lock and then request a rebind. executeBindings later swaps
 * the bits out and, when a relevant bit is set, reads self.getSurface().getInsets(). It applies
 * top padding to the bar, start and end padding to the root, and the insets to the list, then runs
 * the list's own pending bindings.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.selderix.acc.design.BR;

public class DesignNewProfileBindingImpl extends DesignNewProfileBinding {

public static final IncludedLayouts sIncludes;
public static final SparseIntArray sViewsWithIds;
static {
    // Three view slots; slot 0, the root, includes common_recycler_list, whose binding is placed
    // in slot 2.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"common_recycler_list"},
        new int[] {2},
        new int[] {com.selderix.acc.design.R.layout.common_recycler_list});
    // No view is located by id alone here, so only the tagged views and the included binding fill
    // the array.
    sViewsWithIds = null;
}
// views
public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

public DesignNewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree and returns an array of 3: the root, the app bar and the
    // included list binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
}
public DesignNewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: id 0 observes the design's surface, id 1 observes the included list
    // binding.
    super(bindingComponent, root, 2
        , (com.selderix.acc.design.view.ActivityBarLayout) bindings[1]
        , (com.selderix.acc.design.databinding.CommonRecyclerListBinding) bindings[2]
        );
    this.activityBarLayout.setTag(null);
    // Registers the included list binding as a child of this binding.
    setContainedBinding(this.mainList);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first pass; the all-ones initial mDirtyFlags already covers every bit, so that
    // pass applies the padding.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs; 0x10 alone lies inside the 0x1d mask, so all padding is
            // recomputed.
            mDirtyFlags = 0x10L;
    }
    // The included list keeps its own dirty state, so it is invalidated separately.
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
        setSelf((com.selderix.acc.design.NewProfileDesign) variable);
    }
    else {
        // Unknown variable ids are left alone and reported as false, so the caller can tell the
        // variable was not taken.
        variableSet = false;
    }
        return variableSet;
}

public void setSelf(com.selderix.acc.design.NewProfileDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
            // Only marks self dirty; the observer on the new surface is registered later in
            // executeBindings, not here.
            mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Surface changes arrive here through the registration that updateRegistration(0, ...)
            // makes in executeBindings.
            return onChangeSelfSurface((com.selderix.acc.design.ui.Surface) object, fieldId);
        case 1 :
            return onChangeMainList((com.selderix.acc.design.databinding.CommonRecyclerListBinding) object, fieldId);
    }
    return false;
}
private boolean onChangeSelfSurface(com.selderix.acc.design.ui.Surface SelfSurface, int fieldId) {
    // BR._all means any property of the surface may have changed.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.insets) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    // Other surface properties do not feed any bound value, so no rebind is asked for.
    return false;
}
private boolean onChangeMainList(com.selderix.acc.design.databinding.CommonRecyclerListBinding MainList, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    // Property changes of the list binding other than BR._all are ignored.
    return false;
}

@Override
public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a change arriving during binding sets fresh
        // bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int selfSurfaceInsetsEnd = 0;
    com.selderix.acc.design.ui.Insets selfSurfaceInsets = null;
    com.selderix.acc.design.ui.Surface selfSurface = null;
    com.selderix.acc.design.NewProfileDesign self = mSelf;
    int selfSurfaceInsetsStart = 0;
    int selfSurfaceInsetsTop = 0;

    // 0x1d covers 0x1, 0x4, 0x8 and 0x10, so a change in the list binding alone is skipped here:
    // 0x2 & 0x1d is 0.
    if ((dirtyFlags & 0x1dL) != 0) {



            if (self != null) {
                // read self.getSurface()
                selfSurface = self.getSurface();
            }
        // Registering on each pass moves the observer to the current surface, or drops it when the
        // surface is null.
        updateRegistration(0, selfSurface);


        if (selfSurface != null) {
            // read self.getSurface().getInsets()
            selfSurfaceInsets = selfSurface.getInsets();
        }


        // With no self, surface or insets, all three paddings stay 0 and the list receives null
        // insets.
        if (selfSurfaceInsets != null) {
            // read self.getSurface().getInsets().getEnd()
            selfSurfaceInsetsEnd = selfSurfaceInsets.getEnd();
            // read self.getSurface().getInsets().getStart()
            selfSurfaceInsetsStart = selfSurfaceInsets.getStart();
            // read self.getSurface().getInsets().getTop()
            selfSurfaceInsetsTop = selfSurfaceInsets.getTop();
        }
    }
    // Same mask as the read block, so padding is written only when the values were just read.
    if ((dirtyFlags & 0x1dL) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.activityBarLayout, selfSurfaceInsetsTop);
        this.mainList.setInsets(selfSurfaceInsets);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, selfSurfaceInsetsStart);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, selfSurfaceInsetsEnd);
    }
    // Always runs, so the included list applies its own pending bindings after this binding's.
    executeBindingsOn(mainList);
}
// dirty flag
// 0x1: surface, 0x2: mainList, 0x4: self, 0x8: surface insets, 0x10: full rebind
public  long mDirtyFlags = 0xffffffffffffffffL;
}
