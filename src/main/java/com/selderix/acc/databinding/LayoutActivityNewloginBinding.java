/*
 * Holds typed references to the views of the layout_activity_newlogin layout, a RelativeLayout
 * root with two CheckBoxes, two EditTexts and five TextViews. inflate creates the layout and hands
 * its root to bind. bind finds the nine children by id in a fixed order and returns a holder only
 * when all of them exist; otherwise it throws, naming the first missing id.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityNewloginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as CheckBox, so the view with id eyeImg in the layout must be a CheckBox or a subclass
   * of it.
   */
  @NonNull
  public final CheckBox eyeImg;

  @NonNull
  public final TextView loginEmailReg;

  @NonNull
  public final CheckBox loginInputCheck;

  @NonNull
  public final EditText loginInputEmail;

  @NonNull
  public final EditText loginInputPwd;

  @NonNull
  public final TextView loginInputText;

  @NonNull
  public final TextView loginPwdReg;

  @NonNull
  public final TextView reLogin;

  @NonNull
  public final TextView tvCustomer;

  public LayoutActivityNewloginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox eyeImg,
      @NonNull TextView loginEmailReg, @NonNull CheckBox loginInputCheck,
      @NonNull EditText loginInputEmail, @NonNull EditText loginInputPwd,
      @NonNull TextView loginInputText, @NonNull TextView loginPwdReg, @NonNull TextView reLogin,
      @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.eyeImg = eyeImg;
    this.loginEmailReg = loginEmailReg;
    this.loginInputCheck = loginInputCheck;
    this.loginInputEmail = loginInputEmail;
    this.loginInputPwd = loginInputPwd;
    this.loginInputText = loginInputText;
    this.loginPwdReg = loginPwdReg;
    this.reLogin = reLogin;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityNewloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching: the root keeps no LayoutParams from its
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityNewloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies LayoutParams; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_newlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityNewloginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.eyeImg;
      // findChildViewById returns whatever view carries the id, and the assignment casts it. A
      // view of another type under this id therefore throws ClassCastException here rather than
      // the missing-view error below.
      CheckBox eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.loginEmailReg;
      TextView loginEmailReg = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailReg == null) {
        break missingId;
      }

      id = R.id.loginInputCheck;
      CheckBox loginInputCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginInputCheck == null) {
        break missingId;
      }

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

      id = R.id.loginInputText;
      TextView loginInputText = ViewBindings.findChildViewById(rootView, id);
      if (loginInputText == null) {
        break missingId;
      }

      id = R.id.loginPwdReg;
      TextView loginPwdReg = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdReg == null) {
        break missingId;
      }

      id = R.id.reLogin;
      TextView reLogin = ViewBindings.findChildViewById(rootView, id);
      if (reLogin == null) {
        break missingId;
      }

      // R.id.tvCustomer is also the id the title binding looks up; this lookup searches only
      // beneath this rootView, so it finds the one in this layout.
      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      return new LayoutActivityNewloginBinding((RelativeLayout) rootView, eyeImg, loginEmailReg,
          loginInputCheck, loginInputEmail, loginInputPwd, loginInputText, loginPwdReg, reLogin,
          tvCustomer);
    }
    // Example: with eyeImg and loginEmailReg present but loginInputCheck absent, id is
    // R.id.loginInputCheck, and its full resource name, in package:id/name form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
