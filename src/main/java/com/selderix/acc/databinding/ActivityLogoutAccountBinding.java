/*
 * Binds the logout-account layout: a checkbox, two text inputs, a text view and an included title
 * bar. inflate builds the tree and passes its root to bind. bind looks up each child in a fixed
 * order, turns the included title into its own nested binding, and builds the instance only when
 * every lookup succeeds. The nested binding shares the same view tree, so both describe one
 * hierarchy.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class ActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox eyeImg;

  /**
   * A nested binding over the included title layout, not a raw view; its views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutActivityTitleBinding includeContainer;

  @NonNull
  public final EditText loginInputEmail;

  @NonNull
  public final EditText loginInputPwd;

  @NonNull
  public final TextView tvLogoutAccount;

  public ActivityLogoutAccountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox eyeImg,
      @NonNull LayoutActivityTitleBinding includeContainer, @NonNull EditText loginInputEmail,
      @NonNull EditText loginInputPwd, @NonNull TextView tvLogoutAccount) {
    this.rootView = rootView;
    this.eyeImg = eyeImg;
    this.includeContainer = includeContainer;
    this.loginInputEmail = loginInputEmail;
    this.loginInputPwd = loginInputPwd;
    this.tvLogoutAccount = tvLogoutAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.eyeImg;
      CheckBox eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.include_container;
      // The include is fetched as a plain View because its concrete type is set by the included
      // layout; the nested binding gives it types.
      View includeContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null; an exception thrown
      // inside it leaves this method directly rather than through the throw below.
      LayoutActivityTitleBinding binding_includeContainer = LayoutActivityTitleBinding.bind(includeContainer);

      id = R.id.loginInputEmail;
      EditText loginInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginInputEmail == null) {
        break missingId;
      }

      id = R.id.loginInputPwd;
      EditText loginInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPwd == null) {
        break missingId;
      }

      id = R.id.tvLogoutAccount;
      TextView tvLogoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAccount == null) {
        break missingId;
      }

      // Needs all five lookups to succeed; the cast then assumes the root is a LinearLayout and
      // throws ClassCastException if not.
      return new ActivityLogoutAccountBinding((LinearLayout) rootView, eyeImg,
          binding_includeContainer, loginInputEmail, loginInputPwd, tvLogoutAccount);
    }
    // The message names the first missing id in lookup order, e.g. "com.selderix.acc:id/eyeImg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
