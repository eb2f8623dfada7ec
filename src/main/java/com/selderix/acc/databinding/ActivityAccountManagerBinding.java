/*
 * Gives typed access to the views of the activity_account_manager layout. Both inflate overloads
 * inflate the layout and pass its root to bind, which finds the one required child by id and
 * builds the binding. r is the root itself rather than a looked-up child.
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
 * Binding for activity_account_manager. The fragments of the account steps are added to B.
 */
public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout r;

  @NonNull
  public final FrameLayout B;

  private ActivityAccountManagerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout r, @NonNull FrameLayout B) {
    this.rootView = rootView;
    this.r = r;
    this.B = B;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; with true the
    // inflater would return parent instead. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.B;
      FrameLayout B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      return new ActivityAccountManagerBinding((FrameLayout) rootView, (FrameLayout) rootView, B);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
