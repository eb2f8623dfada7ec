/*
 * Exposes the activity bar, delete icon and recycler list of a logs screen as final fields, set
 * once in the constructor. It also holds mSelf, the LogsDesign whose state and request channel a
 * concrete subclass binds to these views.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selderix.acc.design.view.ActivityBarLayout;

public abstract class DesignLogsBinding extends ViewDataBinding {

  public final ActivityBarLayout activityBarLayout;

  public final ImageView deleteView;

  public final RecyclerView recyclerList;

  public com.selderix.acc.design.LogsDesign mSelf;

  public DesignLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, ImageView deleteView, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.deleteView = deleteView;
    this.recyclerList = recyclerList;
  }
}
