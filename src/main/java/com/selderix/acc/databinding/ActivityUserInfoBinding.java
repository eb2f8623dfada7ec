/*
 * Gives typed access to the views of the activity_user_info layout. Both inflate overloads inflate
 * without attaching, optionally add the root to parent, then call bind. bind resolves ten children
 * in a fixed order, from guestSection to referralSection, and throws with the resource name of the
 * first missing one. main is not a separate view but the root itself, so main and getRoot return
 * the same LinearLayout.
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
 * Binding for activity_user_info. Guest and member panels.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout guestSection;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final LinearLayout memberSection;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView memberButton;

  @NonNull
  public final LinearLayout balanceSection;

  @NonNull
  public final LinearLayout deviceSection;

  @NonNull
  public final TextView expiryView;

  @NonNull
  public final LinearLayout referralSection;

  /**
   * Private, so instances come from bind or the inflate overloads, after all lookups succeed.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main, @NonNull LinearLayout guestSection, @NonNull TextView loginButton, @NonNull LinearLayout memberSection, @NonNull TextView userNameView, @NonNull TextView userIdView, @NonNull TextView memberButton, @NonNull LinearLayout balanceSection, @NonNull LinearLayout deviceSection, @NonNull TextView expiryView, @NonNull LinearLayout referralSection) {
    this.rootView = rootView;
    this.main = main;
    this.guestSection = guestSection;
    this.loginButton = loginButton;
    this.memberSection = memberSection;
    this.userNameView = userNameView;
    this.userIdView = userIdView;
    this.memberButton = memberButton;
    this.balanceSection = balanceSection;
    this.deviceSection = deviceSection;
    this.expiryView = expiryView;
    this.referralSection = referralSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent, which bind
    // needs; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing both guestSection and referralSection
      // reports guestSection.
      id = R.id.guestSection;
      LinearLayout guestSection = ViewBindings.findChildViewById(rootView, id);
      if (guestSection == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.memberSection;
      LinearLayout memberSection = ViewBindings.findChildViewById(rootView, id);
      if (memberSection == null) {
        break missingId;
      }

      id = R.id.userNameView;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.userIdView;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.memberButton;
      TextView memberButton = ViewBindings.findChildViewById(rootView, id);
      if (memberButton == null) {
        break missingId;
      }

      // balanceSection, deviceSection and referralSection are all LinearLayouts; a view of another
      // class with one of these ids gives ClassCastException instead of the missing-view error.
      id = R.id.balanceSection;
      LinearLayout balanceSection = ViewBindings.findChildViewById(rootView, id);
      if (balanceSection == null) {
        break missingId;
      }

      id = R.id.deviceSection;
      LinearLayout deviceSection = ViewBindings.findChildViewById(rootView, id);
      if (deviceSection == null) {
        break missingId;
      }

      // expiryView must be a TextView; a subclass such as Button also passes the cast.
      id = R.id.expiryView;
      TextView expiryView = ViewBindings.findChildViewById(rootView, id);
      if (expiryView == null) {
        break missingId;
      }

      id = R.id.referralSection;
      LinearLayout referralSection = ViewBindings.findChildViewById(rootView, id);
      if (referralSection == null) {
        break missingId;
      }

      // rootView is cast twice, once for rootView and once for main, so both need a LinearLayout
      // root.
      return new ActivityUserInfoBinding((LinearLayout) rootView, (LinearLayout) rootView, guestSection, loginButton, memberSection, userNameView, userIdView, memberButton, balanceSection, deviceSection, expiryView, referralSection);
    }
    // The message carries the resource name, for instance ending in id/expiryView when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
