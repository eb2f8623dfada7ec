/*
 * Binds the fragment_promotion layout: a LinearLayout root and six required TextView children.
 * Both inflate overloads end in bind, which finds the six views in order and then calls the
 * private constructor. If any view is absent, bind throws a NullPointerException naming the first
 * absent one, so no partly filled instance can exist.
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
 * Binding for fragment_promotion. The invitation text and the referral actions.
 */
public final class FragmentPromotionBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView btnFillInviteCode;

  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final TextView btnShareLink;

  @NonNull
  public final TextView btnInviteRule;

  @NonNull
  public final TextView btnMyFriends;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInviteDesc,
      @NonNull TextView btnFillInviteCode, @NonNull TextView btnCopyCode,
      @NonNull TextView btnShareLink, @NonNull TextView btnInviteRule,
      @NonNull TextView btnMyFriends) {
    this.rootView = rootView;
    this.tvInviteDesc = tvInviteDesc;
    this.btnFillInviteCode = btnFillInviteCode;
    this.btnCopyCode = btnCopyCode;
    this.btnShareLink = btnShareLink;
    this.btnInviteRule = btnInviteRule;
    this.btnMyFriends = btnMyFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params of its type, never for attaching here.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    // With this flag set, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id holds the id being searched, so a break reports exactly that child. If tvInviteDesc and
    // btnFillInviteCode resolve but btnCopyCode does not, id is R.id.btnCopyCode and the last
    // three are skipped.
    missingId: {
      id = R.id.tvInviteDesc;
      // The generic lookup casts to TextView. A view with this id of an unrelated class throws
      // ClassCastException here instead of reaching the missing-view path.
      TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.btnFillInviteCode;
      TextView btnFillInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (btnFillInviteCode == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      TextView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      TextView btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.btnInviteRule;
      TextView btnInviteRule = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteRule == null) {
        break missingId;
      }

      id = R.id.btnMyFriends;
      TextView btnMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnMyFriends == null) {
        break missingId;
      }

      // Reached only when all six TextViews were found.
      return new FragmentPromotionBinding((LinearLayout) rootView, tvInviteDesc, btnFillInviteCode,
          btnCopyCode, btnShareLink, btnInviteRule, btnMyFriends);
    }
    // When several children are missing, the message names only the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
