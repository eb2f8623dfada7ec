/*
 * Holds typed references to the fourteen required children of the layout_activity_membercenter
 * layout, under a LinearLayout root: three RecyclerViews, six TextViews, four LinearLayouts and
 * one ImageView. inflate creates the layout and passes its root to bind. bind finds each child by
 * id in a fixed order and either returns a holder with every field set or throws for the first
 * absent id. A holder is built all at once, never partly, so code using it can read any field
 * without a null check.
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

public final class LayoutActivityMembercenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dMember;

  @NonNull
  public final RecyclerView dMemberList;

  @NonNull
  public final TextView dMemberText;

  @NonNull
  public final LinearLayout hMember;

  @NonNull
  public final TextView hMemberTime;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final LinearLayout llServiceTips;

  @NonNull
  public final TextView ordiTitle;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView seniorList;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView vipTextService;

  /**
   * Only assigns; it does no lookups or checks, so a caller building a holder without bind must
   * pass views from the same tree as rootView.
   */
  public LayoutActivityMembercenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dMember, @NonNull RecyclerView dMemberList,
      @NonNull TextView dMemberText, @NonNull LinearLayout hMember, @NonNull TextView hMemberTime,
      @NonNull ImageView ivRetry, @NonNull LinearLayout llRetry,
      @NonNull LinearLayout llServiceTips, @NonNull TextView ordiTitle,
      @NonNull RecyclerView rvPayMethod, @NonNull RecyclerView seniorList,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRetry, @NonNull TextView vipTextService) {
    this.rootView = rootView;
    this.dMember = dMember;
    this.dMemberList = dMemberList;
    this.dMemberText = dMemberText;
    this.hMember = hMember;
    this.hMemberTime = hMemberTime;
    this.ivRetry = ivRetry;
    this.llRetry = llRetry;
    this.llServiceTips = llServiceTips;
    this.ordiTitle = ordiTitle;
    this.rvPayMethod = rvPayMethod;
    this.seniorList = seniorList;
    this.tvPrivacy = tvPrivacy;
    this.tvRetry = tvRetry;
    this.vipTextService = vipTextService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMembercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityMembercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends LayoutParams; the inflater never attaches, and addView below
    // attaches only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_activity_membercenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityMembercenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dMember;
      LinearLayout dMember = ViewBindings.findChildViewById(rootView, id);
      if (dMember == null) {
        break missingId;
      }

      id = R.id.dMemberList;
      RecyclerView dMemberList = ViewBindings.findChildViewById(rootView, id);
      if (dMemberList == null) {
        break missingId;
      }

      id = R.id.dMemberText;
      TextView dMemberText = ViewBindings.findChildViewById(rootView, id);
      if (dMemberText == null) {
        break missingId;
      }

      id = R.id.hMember;
      LinearLayout hMember = ViewBindings.findChildViewById(rootView, id);
      if (hMember == null) {
        break missingId;
      }

      id = R.id.hMemberTime;
      TextView hMemberTime = ViewBindings.findChildViewById(rootView, id);
      if (hMemberTime == null) {
        break missingId;
      }

      // Several ids use underscores (iv_retry, ll_retry, ll_service_tips, tv_privacy, tv_retry)
      // while the fields are camel case, so renaming one of these views in the layout means
      // changing the matching R.id reference here, not just the field.
      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.ll_service_tips;
      LinearLayout llServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (llServiceTips == null) {
        break missingId;
      }

      id = R.id.ordiTitle;
      TextView ordiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ordiTitle == null) {
        break missingId;
      }

      id = R.id.rvPayMethod;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = R.id.seniorList;
      RecyclerView seniorList = ViewBindings.findChildViewById(rootView, id);
      if (seniorList == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vipTextService;
      TextView vipTextService = ViewBindings.findChildViewById(rootView, id);
      if (vipTextService == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new LayoutActivityMembercenterBinding((LinearLayout) rootView, dMember, dMemberList,
          dMemberText, hMember, hMemberTime, ivRetry, llRetry, llServiceTips, ordiTitle,
          rvPayMethod, seniorList, tvPrivacy, tvRetry, vipTextService);
    }
    // Example: if the eight views from dMember through ll_service_tips are found but ordiTitle is
    // not, those eight are dropped and the message names ordiTitle. rvPayMethod, seniorList and
    // the rest are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
