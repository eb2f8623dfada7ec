/*
 * Gives typed access to the views of the activity_login_manager layout. Inflating goes through
 * bind, which requires one child, B, and exposes the root twice, as main and through getRoot.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for activity_login_manager. The fragments of the login steps are added to B.
 */
public final class ActivityLoginManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate view: bind stores the root here.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final FrameLayout B;

  private ActivityLoginManagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main, @NonNull FrameLayout B) {
    this.rootView = rootView;
    this.main = main;
    this.B = B;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root instead of parent;
    // parent is used only for layout params here.
    View root = inflater.inflate(R.layout.activity_login_manager, parent, false);
    // With attachToParent set, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.B;
      FrameLayout B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      return new ActivityLoginManagerBinding((FrameLayout) rootView, (FrameLayout) rootView, B);
    }
    // With only one lookup, this is reached only when B is missing, so the message always names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
