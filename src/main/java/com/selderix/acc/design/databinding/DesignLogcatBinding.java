/*
 * Holds direct references to the views of a log-streaming screen (an action container, an activity
 * bar and a recycler list) so callers can reach them without lookups. It also carries a public
 * streaming flag.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.view.ActivityBarLayout;
import com.selderix.acc.design.view.AppRecyclerView;

public abstract class DesignLogcatBinding extends ViewDataBinding {

  public final FrameLayout actionLayout;

  public final ActivityBarLayout activityBarLayout;

  public final AppRecyclerView recyclerList;

  public boolean mStreaming;

  /**
   * The three views arrive already resolved from the root, and the base class receives the
   * component, the root and the count of observed fields.
   */
  public DesignLogcatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionLayout, ActivityBarLayout activityBarLayout,
      AppRecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.activityBarLayout = activityBarLayout;
    this.recyclerList = recyclerList;
  }

}
