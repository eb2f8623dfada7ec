/*
 * Gives typed access to the views of the activity_setting layout. Inflation hands the layout root
 * to bind, which requires three children, rlTitleBar, tvChangePassword and tvDeleteAccount, in
 * that order, and throws naming the first one absent. The constructor is public, so callers may
 * also build the binding from views they already hold.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for activity_setting. rlTitleBar is the root of the included title layout, kept as a
 * plain View.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View rlTitleBar;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvDeleteAccount;

  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull View rlTitleBar,
      @NonNull TextView tvChangePassword, @NonNull TextView tvDeleteAccount) {
    this.rootView = rootView;
    this.rlTitleBar = rlTitleBar;
    this.tvChangePassword = tvChangePassword;
    this.tvDeleteAccount = tvDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; attaching to a non-null parent
    // happens afterwards on request.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rlTitleBar;
      // Only presence is checked; nothing inside the title bar is resolved here.
      View rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      // Example: if only tvDeleteAccount is missing, the first two lookups succeed, id ends as
      // R.id.tvDeleteAccount and the message names that id.
      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast.
      return new ActivitySettingBinding((LinearLayout) rootView, rlTitleBar, tvChangePassword,
          tvDeleteAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
