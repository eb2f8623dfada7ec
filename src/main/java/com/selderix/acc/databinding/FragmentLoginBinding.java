/*
 * Binds the fragment_login layout: a LinearLayout root plus ten required children, which are
 * EditTexts, a CheckBox, ImageViews and TextViews. Both inflate overloads lead to bind. bind finds
 * the children in declaration order and passes them to the private constructor, so every final
 * field holds a view found at bind time. The first child that cannot be found stops the process
 * with a NullPointerException naming its id.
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
 * Binding for fragment_login. E-mail login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind means any other root type fails with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final CheckBox passwordVisibleToggle;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final ImageView loginModeImage;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView quickLoginButton;

  /**
   * Private, so construction goes only through bind, which rejects null children before calling
   * it.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull EditText emailInput, @NonNull EditText passwordInput, @NonNull CheckBox passwordVisibleToggle, @NonNull TextView registerText, @NonNull TextView forgotPasswordText, @NonNull ImageView loginModeImage, @NonNull TextView agreementText, @NonNull TextView loginButton, @NonNull TextView quickLoginButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.passwordVisibleToggle = passwordVisibleToggle;
    this.registerText = registerText;
    this.forgotPasswordText = forgotPasswordText;
    this.loginModeImage = loginModeImage;
    this.agreementText = agreementText;
    this.loginButton = loginButton;
    this.quickLoginButton = quickLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied until the view is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent is used only to build matching layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is updated before each lookup, so a break leaves the id of the failed child. If the first
    // six views resolve and loginModeImage does not, id is R.id.loginModeImage and the last three
    // are skipped.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordVisibleToggle;
      // A view with this id that is not a CheckBox makes the generic lookup's implicit cast throw
      // ClassCastException at this assignment.
      CheckBox passwordVisibleToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibleToggle == null) {
        break missingId;
      }

      id = R.id.registerText;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.loginModeImage;
      ImageView loginModeImage = ViewBindings.findChildViewById(rootView, id);
      if (loginModeImage == null) {
        break missingId;
      }

      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.quickLoginButton;
      TextView quickLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views.
      return new FragmentLoginBinding((LinearLayout) rootView, closeButton, emailInput, passwordInput, passwordVisibleToggle, registerText, forgotPasswordText, loginModeImage, agreementText, loginButton, quickLoginButton);
    }
    // Only the first missing child in lookup order is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
