package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for user_fragment. User tab.
 */
public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout memberSection;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final LinearLayout balanceSection;

  @NonNull
  public final LinearLayout referrerSection;

  @NonNull
  public final LinearLayout deviceSection;

  @NonNull
  public final TextView accountPageView;

  @NonNull
  public final TextView accountManagerView;

  @NonNull
  public final TextView connectManagerView;

  @NonNull
  public final TextView checkInView;

  @NonNull
  public final TextView onlineAgentView;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final TextView serviceView;

  @NonNull
  public final TextView checkUpdateView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView uploadLogView;

  @NonNull
  public final TextView logoutOneView;

  @NonNull
  public final TextView logoutTwoView;

  @NonNull
  public final TextView logoutThreeView;

  private UserFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull LinearLayout memberSection, @NonNull TextView nameText, @NonNull TextView idText, @NonNull TextView expireText, @NonNull LinearLayout balanceSection, @NonNull LinearLayout referrerSection, @NonNull LinearLayout deviceSection, @NonNull TextView accountPageView, @NonNull TextView accountManagerView, @NonNull TextView connectManagerView, @NonNull TextView checkInView, @NonNull TextView onlineAgentView, @NonNull TextView noticeView, @NonNull TextView serviceView, @NonNull TextView checkUpdateView, @NonNull TextView versionText, @NonNull TextView uploadLogView, @NonNull TextView logoutOneView, @NonNull TextView logoutTwoView, @NonNull TextView logoutThreeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.memberSection = memberSection;
    this.nameText = nameText;
    this.idText = idText;
    this.expireText = expireText;
    this.balanceSection = balanceSection;
    this.referrerSection = referrerSection;
    this.deviceSection = deviceSection;
    this.accountPageView = accountPageView;
    this.accountManagerView = accountManagerView;
    this.connectManagerView = connectManagerView;
    this.checkInView = checkInView;
    this.onlineAgentView = onlineAgentView;
    this.noticeView = noticeView;
    this.serviceView = serviceView;
    this.checkUpdateView = checkUpdateView;
    this.versionText = versionText;
    this.uploadLogView = uploadLogView;
    this.logoutOneView = logoutOneView;
    this.logoutTwoView = logoutTwoView;
    this.logoutThreeView = logoutThreeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.memberSection;
      LinearLayout memberSection = ViewBindings.findChildViewById(rootView, id);
      if (memberSection == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.expireText;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.balanceSection;
      LinearLayout balanceSection = ViewBindings.findChildViewById(rootView, id);
      if (balanceSection == null) {
        break missingId;
      }

      id = R.id.referrerSection;
      LinearLayout referrerSection = ViewBindings.findChildViewById(rootView, id);
      if (referrerSection == null) {
        break missingId;
      }

      id = R.id.deviceSection;
      LinearLayout deviceSection = ViewBindings.findChildViewById(rootView, id);
      if (deviceSection == null) {
        break missingId;
      }

      id = R.id.accountPageView;
      TextView accountPageView = ViewBindings.findChildViewById(rootView, id);
      if (accountPageView == null) {
        break missingId;
      }

      id = R.id.accountManagerView;
      TextView accountManagerView = ViewBindings.findChildViewById(rootView, id);
      if (accountManagerView == null) {
        break missingId;
      }

      id = R.id.connectManagerView;
      TextView connectManagerView = ViewBindings.findChildViewById(rootView, id);
      if (connectManagerView == null) {
        break missingId;
      }

      id = R.id.checkInView;
      TextView checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.onlineAgentView;
      TextView onlineAgentView = ViewBindings.findChildViewById(rootView, id);
      if (onlineAgentView == null) {
        break missingId;
      }

      id = R.id.noticeView;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.serviceView;
      TextView serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.id.checkUpdateView;
      TextView checkUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateView == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.uploadLogView;
      TextView uploadLogView = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogView == null) {
        break missingId;
      }

      id = R.id.logoutOneView;
      TextView logoutOneView = ViewBindings.findChildViewById(rootView, id);
      if (logoutOneView == null) {
        break missingId;
      }

      id = R.id.logoutTwoView;
      TextView logoutTwoView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTwoView == null) {
        break missingId;
      }

      id = R.id.logoutThreeView;
      TextView logoutThreeView = ViewBindings.findChildViewById(rootView, id);
      if (logoutThreeView == null) {
        break missingId;
      }

      return new UserFragmentBinding((LinearLayout) rootView, avatarView, memberSection, nameText, idText, expireText, balanceSection, referrerSection, deviceSection, accountPageView, accountManagerView, connectManagerView, checkInView, onlineAgentView, noticeView, serviceView, checkUpdateView, versionText, uploadLogView, logoutOneView, logoutTwoView, logoutThreeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
