/*
 * Wraps the customer-service layout in a holder of typed references to its views, so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and builds the instance only if every one is present. Fields are
 * final and set once, and every one points into the tree under rootView.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * An instance is only as valid as the tree it was bound to; re-inflating the layout needs a new
 * binding from inflate or bind.
 */
public final class ActivityCustomerserviceViewBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept as LinearLayout because bind casts the supplied root to
   * that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView copyEmail;

  @NonNull
  public final TextView copyFeiji;

  @NonNull
  public final TextView cusEmail;

  @NonNull
  public final TextView cusPrivacy;

  @NonNull
  public final TextView cusService;

  @NonNull
  public final TextView cusTG;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final RelativeLayout loginToolbar;

  @NonNull
  public final TextView newEmailText;

  @NonNull
  public final TextView newFJText;

  @NonNull
  public final ImageView tvToolbarReturn;

  public ActivityCustomerserviceViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyEmail, @NonNull TextView copyFeiji, @NonNull TextView cusEmail,
      @NonNull TextView cusPrivacy, @NonNull TextView cusService, @NonNull TextView cusTG,
      @NonNull TextView ivToolbarTitle, @NonNull RelativeLayout loginToolbar,
      @NonNull TextView newEmailText, @NonNull TextView newFJText,
      @NonNull ImageView tvToolbarReturn) {
    this.rootView = rootView;
    this.copyEmail = copyEmail;
    this.copyFeiji = copyFeiji;
    this.cusEmail = cusEmail;
    this.cusPrivacy = cusPrivacy;
    this.cusService = cusService;
    this.cusTG = cusTG;
    this.ivToolbarTitle = ivToolbarTitle;
    this.loginToolbar = loginToolbar;
    this.newEmailText = newEmailText;
    this.newFJText = newFJText;
    this.tvToolbarReturn = tvToolbarReturn;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerserviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerserviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it; attaching
    // is always done by hand below, so attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_customerservice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerserviceViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each break missingId skips the return at the end of the block and goes to the name lookup
      // below, which uses the id assigned just before the failed check.
      id = R.id.copyEmail;
      TextView copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.copyFeiji;
      TextView copyFeiji = ViewBindings.findChildViewById(rootView, id);
      if (copyFeiji == null) {
        break missingId;
      }

      id = R.id.cusEmail;
      TextView cusEmail = ViewBindings.findChildViewById(rootView, id);
      if (cusEmail == null) {
        break missingId;
      }

      id = R.id.cusPrivacy;
      TextView cusPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cusPrivacy == null) {
        break missingId;
      }

      id = R.id.cusService;
      TextView cusService = ViewBindings.findChildViewById(rootView, id);
      if (cusService == null) {
        break missingId;
      }

      id = R.id.cusTG;
      TextView cusTG = ViewBindings.findChildViewById(rootView, id);
      if (cusTG == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      RelativeLayout loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.newEmailText;
      TextView newEmailText = ViewBindings.findChildViewById(rootView, id);
      if (newEmailText == null) {
        break missingId;
      }

      id = R.id.newFJText;
      TextView newFJText = ViewBindings.findChildViewById(rootView, id);
      if (newFJText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views; the cast then assumes the layout's
      // root is a LinearLayout and throws ClassCastException if it is not.
      return new ActivityCustomerserviceViewBinding((LinearLayout) rootView, copyEmail, copyFeiji,
          cusEmail, cusPrivacy, cusService, cusTG, ivToolbarTitle, loginToolbar, newEmailText,
          newFJText, tvToolbarReturn);
    }
    // Lookup order decides which id is reported when several are missing. getResourceName gives
    // the full name, e.g. "com.selderix.acc:id/copyEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not made to handle a layout that lacks a
    // required view; the message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
