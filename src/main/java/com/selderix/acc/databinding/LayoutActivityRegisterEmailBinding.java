/*
 * Wraps a layout whose root is a LinearLayout and keeps typed references to fourteen of its
 * descendant views, so callers use fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind resolves every id in a fixed order, then either builds the binding through the
 * constructor or throws an exception that names the first absent id. An instance holds nothing but
 * these final references, and getRoot returns the same LinearLayout that bind received.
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

/**
 * Each field is final and set once in the constructor, so a binding never changes which views it
 * points to after it is built.
 */
public final class LayoutActivityRegisterEmailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox eyeImg;

  @NonNull
  public final CheckBox eyeReImg;

  @NonNull
  public final EditText judeCodeEdit;

  @NonNull
  public final TextView loginEmailReg;

  @NonNull
  public final CheckBox loginInputCheck;

  @NonNull
  public final EditText loginInputEmail;

  @NonNull
  public final EditText loginInputName;

  @NonNull
  public final EditText loginInputPwd;

  @NonNull
  public final EditText loginInputRePwd;

  @NonNull
  public final TextView loginInputText;

  @NonNull
  public final TextView reLogin;

  @NonNull
  public final TextView redSendCode;

  @NonNull
  public final EditText referrerEdit;

  @NonNull
  public final TextView tvCustomer;

  public LayoutActivityRegisterEmailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox eyeImg, @NonNull CheckBox eyeReImg, @NonNull EditText judeCodeEdit,
      @NonNull TextView loginEmailReg, @NonNull CheckBox loginInputCheck,
      @NonNull EditText loginInputEmail, @NonNull EditText loginInputName,
      @NonNull EditText loginInputPwd, @NonNull EditText loginInputRePwd,
      @NonNull TextView loginInputText, @NonNull TextView reLogin, @NonNull TextView redSendCode,
      @NonNull EditText referrerEdit, @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.eyeImg = eyeImg;
    this.eyeReImg = eyeReImg;
    this.judeCodeEdit = judeCodeEdit;
    this.loginEmailReg = loginEmailReg;
    this.loginInputCheck = loginInputCheck;
    this.loginInputEmail = loginInputEmail;
    this.loginInputName = loginInputName;
    this.loginInputPwd = loginInputPwd;
    this.loginInputRePwd = loginInputRePwd;
    this.loginInputText = loginInputText;
    this.reLogin = reLogin;
    this.redSendCode = redSendCode;
    this.referrerEdit = referrerEdit;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // the view bind expects. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_activity_register_email, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityRegisterEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after any break it still holds the id of the view
      // that was not found.
      id = R.id.eyeImg;
      // The generic result is cast at this assignment, so a view with this id but of a class other
      // than CheckBox throws ClassCastException here instead of returning null.
      CheckBox eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.eyeReImg;
      CheckBox eyeReImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeReImg == null) {
        break missingId;
      }

      id = R.id.judeCodeEdit;
      EditText judeCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (judeCodeEdit == null) {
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

      id = R.id.loginInputName;
      EditText loginInputName = ViewBindings.findChildViewById(rootView, id);
      if (loginInputName == null) {
        break missingId;
      }

      id = R.id.loginInputPwd;
      EditText loginInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPwd == null) {
        break missingId;
      }

      id = R.id.loginInputRePwd;
      EditText loginInputRePwd = ViewBindings.findChildViewById(rootView, id);
      if (loginInputRePwd == null) {
        break missingId;
      }

      id = R.id.loginInputText;
      TextView loginInputText = ViewBindings.findChildViewById(rootView, id);
      if (loginInputText == null) {
        break missingId;
      }

      id = R.id.reLogin;
      TextView reLogin = ViewBindings.findChildViewById(rootView, id);
      if (reLogin == null) {
        break missingId;
      }

      id = R.id.redSendCode;
      TextView redSendCode = ViewBindings.findChildViewById(rootView, id);
      if (redSendCode == null) {
        break missingId;
      }

      id = R.id.referrerEdit;
      EditText referrerEdit = ViewBindings.findChildViewById(rootView, id);
      if (referrerEdit == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutActivityRegisterEmailBinding((LinearLayout) rootView, eyeImg, eyeReImg,
          judeCodeEdit, loginEmailReg, loginInputCheck, loginInputEmail, loginInputName,
          loginInputPwd, loginInputRePwd, loginInputText, reLogin, redSendCode, referrerEdit,
          tvCustomer);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // For example, if both eyeImg and tvCustomer are absent, the message names eyeImg, because
    // checking stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
