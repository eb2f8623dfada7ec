/*
 * Binds the fragment_register layout: a LinearLayout root plus twelve required children, which are
 * ImageViews, EditTexts, a CheckBox and TextViews. The one-argument inflate calls the
 * three-argument one, which inflates, attaches if asked, and passes the root to bind. bind
 * searches for each child in a fixed order and builds the immutable instance through the private
 * constructor. The first absent child ends the search with a NullPointerException naming its id.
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
 * Binding for fragment_register. E-mail registration.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type depends on the cast in bind, which throws ClassCastException for
   * a root that is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final EditText etQq;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvLogin;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnSettings, @NonNull EditText etEmail, @NonNull EditText etCode, @NonNull TextView tvSendCode, @NonNull EditText etPassword, @NonNull CheckBox cbPassword, @NonNull EditText etQq, @NonNull ImageView ivAgreement, @NonNull TextView tvAgreement, @NonNull TextView tvRegister, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSettings = btnSettings;
    this.etEmail = etEmail;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.etPassword = etPassword;
    this.cbPassword = cbPassword;
    this.etQq = etQq;
    this.ivAgreement = ivAgreement;
    this.tvAgreement = tvAgreement;
    this.tvRegister = tvRegister;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the root's layout_* attributes unapplied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if given, only shapes the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any attach, so a missing child is reported after the root has already joined
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is assigned before every lookup, so after a break it names the failed child. If
    // everything through cbPassword resolves but etQq does not, id is R.id.etQq and the last four
    // views are not searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.cbPassword;
      // The declared CheckBox type drives the generic cast, so a view of another class with this
      // id throws ClassCastException at this line.
      CheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.etQq;
      EditText etQq = ViewBindings.findChildViewById(rootView, id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return non-null views of their declared types.
      return new FragmentRegisterBinding((LinearLayout) rootView, btnBack, btnSettings, etEmail, etCode, tvSendCode, etPassword, cbPassword, etQq, ivAgreement, tvAgreement, tvRegister, tvLogin);
    }
    // getResourceName gives the id's full resource name for the message. Only the first missing
    // child in order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
