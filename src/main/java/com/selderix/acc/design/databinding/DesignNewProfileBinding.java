/*
 * Abstract data binding base holding the layout's app bar view, the binding of its included
 * recycler list, and the NewProfileDesign variable that a subclass stores.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.view.ActivityBarLayout;

public abstract class DesignNewProfileBinding extends ViewDataBinding {

public final ActivityBarLayout activityBarLayout;
public final CommonRecyclerListBinding mainList;
/**
 * Not final; it stays null until the subclass's setSelf stores the bound design.
 */
public com.selderix.acc.design.NewProfileDesign mSelf;

public DesignNewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, CommonRecyclerListBinding mainList) {
  super(_bindingComponent, _root, _localFieldCount);
  this.activityBarLayout = activityBarLayout;
  this.mainList = mainList;
}

}
