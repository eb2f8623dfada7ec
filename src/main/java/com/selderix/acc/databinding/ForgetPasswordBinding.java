/*
 * Gives typed access to the twelve required child views of the forget_password layout and its
 * LinearLayout root, so callers use fields instead of repeated lookups. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and hands the root to bind. bind
 * checks every child in a fixed order and either builds the instance through the private
 * constructor or throws, naming the first absent id. All fields are final and set only by that
 * constructor, so an instance always refers to the views found at bind time.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for forget_password. Password reset with an e-mail code.
 */
public final class ForgetPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its LinearLayout type comes from the cast in bind, so a layout
   * whose root is another view type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView clearPasswordButton;

  @NonNull
  public final CheckBox passwordToggle;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView clearConfirmPasswordButton;

  @NonNull
  public final CheckBox confirmPasswordToggle;

  @NonNull
  public final TextView submitButton;

  private ForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton, @NonNull TextView titleText, @NonNull EditText emailInput, @NonNull EditText codeInput, @NonNull TextView sendCodeButton, @NonNull EditText passwordInput, @NonNull ImageView clearPasswordButton, @NonNull CheckBox passwordToggle, @NonNull EditText confirmPasswordInput, @NonNull ImageView clearConfirmPasswordButton, @NonNull CheckBox confirmPasswordToggle, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.passwordInput = passwordInput;
    this.clearPasswordButton = clearPasswordButton;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordInput = confirmPasswordInput;
    this.clearConfirmPasswordButton = clearConfirmPasswordButton;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes are dropped until it is added to a container with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout params that match that parent's type; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.forget_password, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is set just before each lookup, so after a break it still holds the id that was not
    // found. If cancelButton and titleText resolve but emailInput does not, id ends as
    // R.id.emailInput and the later children are never looked up.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById is generic, so the declared type fixes the cast: a view with this id
      // that is not an ImageView throws ClassCastException here rather than taking the
      // missing-view path.
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.clearPasswordButton;
      ImageView clearPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordButton == null) {
        break missingId;
      }

      id = R.id.passwordToggle;
      CheckBox passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.clearConfirmPasswordButton;
      ImageView clearConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (clearConfirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordToggle;
      CheckBox confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ForgetPasswordBinding((LinearLayout) rootView, cancelButton, titleText, emailInput, codeInput, sendCodeButton, passwordInput, clearPasswordButton, passwordToggle, confirmPasswordInput, clearConfirmPasswordButton, confirmPasswordToggle, submitButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message. When
    // several children are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
