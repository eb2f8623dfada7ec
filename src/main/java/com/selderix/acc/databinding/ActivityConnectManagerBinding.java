/*
 * Gives typed access to the activity_connect_manager layout, whose only exposed view is its root.
 * bind looks up no children, so it never throws for a missing view; container and getRoot are the
 * same FrameLayout.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selderix.acc.R;

/**
 * Binding for activity_connect_manager. The fragments of the connection steps are added to container.
 */
public final class ActivityConnectManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityConnectManagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root, not parent, is returned and bound;
    // attaching is done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_connect_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectManagerBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new ActivityConnectManagerBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
