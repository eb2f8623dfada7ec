/*
 * Binds a LogsDesign to the logs screen by padding views from its surface's insets and wiring the
 * delete icon and an action label to send requests on its channel. Setting self, a surface
 * replacement or an insets change each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and applies the view
 * updates. The surface is observed through local field slot 0, so its changes return through
 * onFieldChange.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R;
import com.selderix.acc.design.generated.callback.OnClickListener;
import com.selderix.acc.design.view.ActionLabel;

public class DesignLogsBindingImpl extends DesignLogsBinding implements OnClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Dirty bits are 0x1 for the surface changed as a whole, 0x2 for self set, 0x4 for insets
   * changed and 0x8 for full invalidation. Starting at -1 keeps every bit set until the
   * constructor's invalidateAll replaces it with 0x8.
   */
  public long mDirtyFlags = -1L;

  public final CoordinatorLayout mboundView0;

  public final RelativeLayout mboundView2;

  public final ActionLabel mboundView4;

  public final TextView mboundView5;

  /**
   * The listener id picks the request sent: 2 for the action label, 1 for the delete icon.
   */
  public final View.OnClickListener mCallback10;

  public final View.OnClickListener mCallback9;

  public DesignLogsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Resolves the seven views of the layout into an array indexed 0 to 6, which the other
    // constructor casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DesignLogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observation slot 0, used for the design's surface.
    super(bindingComponent, root, 1
        , (com.selderix.acc.design.view.ActivityBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.activityBarLayout.setTag(null);
    this.deleteView.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (com.selderix.acc.design.view.ActionLabel) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.recyclerList.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new OnClickListener(this, 2);
    mCallback9 = new OnClickListener(this, 1);
    // Schedules the first bind, so listeners and paddings are applied even before self is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of ORing, because a full invalidation needs only 0x8, which also
        // falls inside the 0xf mask that drives the inset block.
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
    if (BR.self == variableId) {
      setSelf((com.selderix.acc.design.LogsDesign) variable);
    }
    else {
      // Any id other than self returns false, so the caller can tell it was not handled.
      variableSet = false;
    }
    return variableSet;
  }

  public void setSelf(com.selderix.acc.design.LogsDesign Self) {
    this.mSelf = Self;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.self);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the surface registered in executeBindings; other slots report no change.
        return onChangeSelfSurface((com.selderix.acc.design.ui.Surface) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelfSurface(com.selderix.acc.design.ui.Surface SelfSurface, int fieldId) {
    // BR._all marks the surface wholly changed (0x1) and BR.insets marks insets (0x4); returning
    // true asks for a rebind, and other fields are ignored.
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
      // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
      // for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsEnd = 0;
    int androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsBottom = 0;
    com.selderix.acc.design.ui.Surface SelfSurface = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxSelf = false;
    com.selderix.acc.design.LogsDesign Self = mSelf;
    int androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsStart = 0;
    int androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsTop = 0;
    com.selderix.acc.design.ui.Insets SelfSurfaceInsets = null;

    if ((dirtyFlags & 0xfL) != 0) {


        androidxDatabindingViewDataBindingSafeUnboxSelf = (Self) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxSelf) { {
                SelfSurface = Self.getSurface();
            }
        }


        // Re-registers slot 0 on each pass, so a new surface, or null when self or its surface is
        // missing, replaces the previous observation.
        updateRegistration(0, SelfSurface);


        if (SelfSurface != null) {
            // read SelfSurface.insets
            SelfSurfaceInsets = SelfSurface.getInsets();
        }


        // With no insets all four paddings stay 0, so the views drop any earlier inset padding.
        if (SelfSurfaceInsets != null) {
            // read SelfSurface.insets.end
            androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsEnd = SelfSurfaceInsets.getEnd();
            // read SelfSurface.insets.bottom
            androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsBottom = SelfSurfaceInsets.getBottom();
            // read SelfSurface.insets.start
            androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsStart = SelfSurfaceInsets.getStart();
            // read SelfSurface.insets.top
            androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsTop = SelfSurfaceInsets.getTop();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // The top inset pads the activity bar, start and end pad the root, and bottom pads the
        // list.
        ViewBindingAdapter.setPaddingTop(this.activityBarLayout, androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsTop);
        ViewBindingAdapter.setPaddingStart(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsStart);
        ViewBindingAdapter.setPaddingEnd(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsEnd);
        ViewBindingAdapter.setPaddingBottom(this.recyclerList, androidxDatabindingViewDataBindingSafeUnboxSelfSurfaceInsetsBottom);
    }
    // Only a full invalidation reaches this block, so listeners and the header padding are set
    // once rather than on every inset change.
    if ((dirtyFlags & 0x8L) != 0) {

        this.deleteView.setOnClickListener(mCallback9);
        this.mboundView4.setOnClickListener(mCallback10);
        // Start padding is the header component size plus two margins, in pixels; sizes of 48 and
        // 8 give 64.
        ViewBindingAdapter.setPaddingStart(this.mboundView5, this.mboundView5.getResources().getDimension(R.dimen.item_header_component_size) + this.mboundView5.getResources().getDimension(R.dimen.item_header_margin) * 2.0F);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Id 1 (delete icon) offers DeleteAll and id 2 (action label) offers StartLogcat. Nothing is
    // sent when self or its request channel is null, and offer does not suspend the click handler.
    com.selderix.acc.design.LogsDesign Self = mSelf;
    boolean androidxDatabindingViewDataBindingSafeUnboxSelf = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull = false;
    androidxDatabindingViewDataBindingSafeUnboxSelf = (Self) != (null);
    androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxSelf) && ((Self) != null);
    switch(sourceId) {
      case 1: {
        if (androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull) {
          kotlinx.coroutines.channels.Channel<com.selderix.acc.design.LogsDesign.Request> SelfRequests = Self.getRequests();
          androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull = (SelfRequests) != (null);
          if (androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull) {
            // Self.requests.offer(com.selderix.acc.design.LogsDesign.Request.DeleteAll)
            SelfRequests.offer((com.selderix.acc.design.LogsDesign.Request.DeleteAll.INSTANCE));
          }
        }
        break;
      }
      case 2: {
        if (androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull) {
          kotlinx.coroutines.channels.Channel<com.selderix.acc.design.LogsDesign.Request> SelfRequests = Self.getRequests();
          androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull = (SelfRequests) != (null);
          if (androidxDatabindingViewDataBindingSafeUnboxSelfReferenceJavaLangObjectNull) {
            // Self.requests.offer(com.selderix.acc.design.LogsDesign.Request.StartLogcat)
            SelfRequests.offer((com.selderix.acc.design.LogsDesign.Request.StartLogcat.INSTANCE));
          }
        }
        break;
      }
    }
  }
}
