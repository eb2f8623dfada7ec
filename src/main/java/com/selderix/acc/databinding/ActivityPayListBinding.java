/*
 * Gives typed access to the views of the activity_pay_list layout. Both inflate overloads inflate
 * the layout without attaching it, optionally add it to parent, then hand the root to bind. bind
 * resolves eleven children in a fixed order, from btnPay to tvRetry, and throws on the first one
 * missing with its resource name. The constructor is public, so a binding can also be assembled
 * from views directly, skipping those checks.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for activity_pay_list. rlTitleBar is the root of the included title layout, kept as a
 * plain View; its children are looked up with findViewById.
 */
public final class ActivityPayListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llEmailContact;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final RecyclerView recyclerViewPayList;

  @NonNull
  public final View rlTitleBar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrices;

  @NonNull
  public final TextView tvRetry;

  /**
   * Parameters follow field order; bind passes them in the same order, so reordering parameters
   * means updating that call.
   */
  public ActivityPayListBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull ImageView ivRetry, @NonNull LinearLayout llCustomer,
      @NonNull LinearLayout llEmailContact, @NonNull LinearLayout llRetry,
      @NonNull RecyclerView recyclerViewPayList, @NonNull View rlTitleBar,
      @NonNull TextView tvEmail, @NonNull TextView tvProductName, @NonNull TextView tvProductPrices,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivRetry = ivRetry;
    this.llCustomer = llCustomer;
    this.llEmailContact = llEmailContact;
    this.llRetry = llRetry;
    this.recyclerViewPayList = recyclerViewPayList;
    this.rlTitleBar = rlTitleBar;
    this.tvEmail = tvEmail;
    this.tvProductName = tvProductName;
    this.tvProductPrices = tvProductPrices;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the layout root that bind expects; a
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // iv_retry, ll_retry and tv_retry are snake-case ids behind the camel-case fields ivRetry,
      // llRetry and tvRetry.
      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llEmailContact;
      LinearLayout llEmailContact = ViewBindings.findChildViewById(rootView, id);
      if (llEmailContact == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.recyclerViewPayList;
      RecyclerView recyclerViewPayList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPayList == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this id passes; its own children are not
      // checked here.
      id = R.id.rlTitleBar;
      View rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      // Each lookup's result is cast to its declared type, so a view with the right id but another
      // class, such as an ImageView at tvEmail, fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrices;
      TextView tvProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrices == null) {
        break missingId;
      }

      // Last check: a layout lacking only tv_retry gets through ten lookups before throwing with
      // that id.
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPayListBinding((LinearLayout) rootView, btnPay, ivRetry, llCustomer,
          llEmailContact, llRetry, recyclerViewPayList, rlTitleBar, tvEmail, tvProductName,
          tvProductPrices, tvRetry);
    }
    // getResourceName gives the full package:id/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
