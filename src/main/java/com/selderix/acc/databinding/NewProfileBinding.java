/*
 * Gives typed access to the new_profile layout. Only the back button is looked up by id, and the
 * root LinearLayout serves as both rootView and mainLayout. The inflate overloads build the view
 * tree and pass its root to bind, which alone constructs the binding.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for new_profile. Empty profile page.
 */
public final class NewProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself rather than a view found by id, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView backButton;

  private NewProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root stays detached. With true it is added by addView after
   * inflation, so parent must then be non-null.
   */
  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new NewProfileBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton);
    }
    // Only the back-button lookup can bring control here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
