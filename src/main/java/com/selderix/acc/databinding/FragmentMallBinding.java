/*
 * Binds the fragment_mall layout: a LinearLayout root and twelve required children, which are
 * ImageViews, TextViews, a RecyclerView and three views typed as plain View. inflate leads to
 * bind, which looks up each child in order, throws on the first one missing, and otherwise calls
 * the constructor. Unlike the other bindings here, both the constructor and rootView are public.
 * An instance can therefore also be built directly, without bind's lookups.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for fragment_mall. allowedVersionView, retryView and statusView are kept as plain Views.
 */
public final class FragmentMallBinding implements ViewBinding {
  /**
   * Public and final. getRoot returns the same object, and bind's cast requires it to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so bind accepts any view class for this id. Callers must cast to reach anything
   * beyond the View API.
   */
  @NonNull
  public final View allowedVersionView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMemberBadge;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final View retryView;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvMemberLevel;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Public, so callers can pass views directly. Nothing here checks that the arguments are
   * non-null or come from one layout; bind is the path that checks them.
   */
  public FragmentMallBinding(@NonNull LinearLayout rootView, @NonNull View allowedVersionView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMemberBadge, @NonNull ImageView ivRefresh,
      @NonNull View retryView, @NonNull RecyclerView rvGoods, @NonNull View statusView,
      @NonNull TextView tvAgreement, @NonNull TextView tvExpiry, @NonNull TextView tvMemberLevel,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.allowedVersionView = allowedVersionView;
    this.ivAvatar = ivAvatar;
    this.ivMemberBadge = ivMemberBadge;
    this.ivRefresh = ivRefresh;
    this.retryView = retryView;
    this.rvGoods = rvGoods;
    this.statusView = statusView;
    this.tvAgreement = tvAgreement;
    this.tvExpiry = tvExpiry;
    this.tvMemberLevel = tvMemberLevel;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params generated from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching to it is a separate step below.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Each failed lookup leaves id at that child's id. If the first four resolve and retryView is
    // missing, id is R.id.retryView, and rvGoods and everything after it are not searched.
    missingId: {
      id = R.id.allowedVersionView;
      // Assigning to View means no narrowing cast here, so this lookup can fail only by returning
      // null. The ImageView, RecyclerView and TextView lookups can also throw ClassCastException.
      View allowedVersionView = ViewBindings.findChildViewById(rootView, id);
      if (allowedVersionView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMemberBadge;
      ImageView ivMemberBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBadge == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.retryView;
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      // This requires the layout's view with this id to be a RecyclerView or a subclass of it.
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvMemberLevel;
      TextView tvMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLevel == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new FragmentMallBinding((LinearLayout) rootView, allowedVersionView, ivAvatar,
          ivMemberBadge, ivRefresh, retryView, rvGoods, statusView, tvAgreement, tvExpiry,
          tvMemberLevel, tvUserId, tvUserName);
    }
    // The id is converted to its resource name so the message says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
