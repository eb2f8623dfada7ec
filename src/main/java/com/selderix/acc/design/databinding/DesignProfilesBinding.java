/*
 * Abstract data binding base exposing the layout's app bar, its add and update image views, the
 * update frame, and the included recycler list binding, along with the ProfilesDesign variable a
 * subclass stores.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.view.ActivityBarLayout;

public abstract class DesignProfilesBinding extends ViewDataBinding {

public final ActivityBarLayout activityBarLayout;
public final ImageView addView;
public final CommonRecyclerListBinding mainList;
public final FrameLayout updateLayout;
public final ImageView updateView;
/**
 * Stays null until the subclass's setSelf stores the bound design.
 */
public com.selderix.acc.design.ProfilesDesign mSelf;

/**
 * The subclass takes these view arguments from the slots of the array that mapBindings builds.
 */
public DesignProfilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, ImageView addView, CommonRecyclerListBinding mainList,
      FrameLayout updateLayout, ImageView updateView) {
  super(_bindingComponent, _root, _localFieldCount);
  this.activityBarLayout = activityBarLayout;
  this.addView = addView;
  this.mainList = mainList;
  this.updateLayout = updateLayout;
  this.updateView = updateView;
}

}
