/*
 * Binds layout_activity_forget_pwd: a LinearLayout root that holds four EditTexts, two CheckBoxes
 * and three TextViews. Both inflate methods lead to bind. bind finds each of the nine children by
 * id in declaration order, breaks at the first one missing so its name can be reported, and
 * otherwise builds the binding in one step.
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

public final class LayoutActivityForgetPwdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText inputCode;

    @NonNull
    public final EditText inputPwd;

    @NonNull
    public final EditText loginInputEmail;

    @NonNull
    public final CheckBox pwdCheck;

    @NonNull
    public final TextView reLogin;

    @NonNull
    public final EditText redInputPwd;

    @NonNull
    public final CheckBox redPwdCheck;

    @NonNull
    public final TextView redSendCode;

    @NonNull
    public final TextView tvCustomer;

    /**
     * Keeps the references exactly as passed. No null checks run here, so only bind ensures that
     * every field points at a real view.
     */
    public LayoutActivityForgetPwdBinding(@NonNull LinearLayout rootView,
                                          @NonNull EditText inputCode, @NonNull EditText inputPwd,
                                          @NonNull EditText loginInputEmail, @NonNull CheckBox pwdCheck,
                                          @NonNull TextView reLogin, @NonNull EditText redInputPwd,
                                          @NonNull CheckBox redPwdCheck, @NonNull TextView redSendCode,
                                          @NonNull TextView tvCustomer) {
        this.rootView = rootView;
        this.inputCode = inputCode;
        this.inputPwd = inputPwd;
        this.loginInputEmail = loginInputEmail;
        this.pwdCheck = pwdCheck;
        this.reLogin = reLogin;
        this.redInputPwd = redInputPwd;
        this.redPwdCheck = redPwdCheck;
        this.redSendCode = redSendCode;
        this.tvCustomer = tvCustomer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false gives a root that is not attached and has no layout params from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater attaches nothing by itself; when attachToParent is true, addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_activity_forget_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityForgetPwdBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Before each lookup the expected id is put in id, so after a break that variable names
        // the missing view. Views that come later in the order are not checked at all.
        missingId: {
            id = R.id.inputCode;
            // The lookup searches below rootView and returns null on no match. The result is cast
            // to the variable's type, so a view with this id that is not an EditText throws
            // ClassCastException.
            EditText inputCode = ViewBindings.findChildViewById(rootView, id);
            if (inputCode == null) {
                break missingId;
            }

            id = R.id.inputPwd;
            EditText inputPwd = ViewBindings.findChildViewById(rootView, id);
            if (inputPwd == null) {
                break missingId;
            }

            id = R.id.loginInputEmail;
            EditText loginInputEmail = ViewBindings.findChildViewById(rootView, id);
            if (loginInputEmail == null) {
                break missingId;
            }

            id = R.id.pwdCheck;
            // The CheckBoxes are bound as plain widgets; nothing in this class ties them to the
            // password fields, so any such behaviour must be set up by the caller.
            CheckBox pwdCheck = ViewBindings.findChildViewById(rootView, id);
            if (pwdCheck == null) {
                break missingId;
            }

            id = R.id.reLogin;
            TextView reLogin = ViewBindings.findChildViewById(rootView, id);
            if (reLogin == null) {
                break missingId;
            }

            id = R.id.redInputPwd;
            EditText redInputPwd = ViewBindings.findChildViewById(rootView, id);
            if (redInputPwd == null) {
                break missingId;
            }

            id = R.id.redPwdCheck;
            CheckBox redPwdCheck = ViewBindings.findChildViewById(rootView, id);
            if (redPwdCheck == null) {
                break missingId;
            }

            id = R.id.redSendCode;
            // reLogin and redSendCode are bound as TextViews, so any click handling on them has to
            // be attached by the caller.
            TextView redSendCode = ViewBindings.findChildViewById(rootView, id);
            if (redSendCode == null) {
                break missingId;
            }

            id = R.id.tvCustomer;
            TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomer == null) {
                break missingId;
            }

            // The four EditTexts and three TextViews must be passed in the constructor's order. A
            // swap between fields of the same type compiles but mixes up the views.
            return new LayoutActivityForgetPwdBinding((LinearLayout) rootView, inputCode, inputPwd,
                    loginInputEmail, pwdCheck, reLogin, redInputPwd, redPwdCheck, redSendCode,
                    tvCustomer);
        }
        // The resource name of the id that failed goes into a NullPointerException, so a layout
        // that lacks a required view fails at bind time, not on later use.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
