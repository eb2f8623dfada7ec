/*
 * Binds layout_activity_account: a RelativeLayout root that holds a RecyclerView, a LinearLayout
 * and five TextViews. The one-argument inflate calls the three-argument one, which builds the view
 * tree and passes its root to bind. bind finds the seven children in declaration order and either
 * returns the filled binding or throws for the first id it cannot find.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityAccountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final LinearLayout loginLay;

    @NonNull
    public final TextView textGoLogin;

    @NonNull
    public final TextView textGoRegister;

    @NonNull
    public final TextView textOutLogin;

    @NonNull
    public final TextView textVsersion;

    @NonNull
    public final TextView tvDestroyAccount;

    public LayoutActivityAccountBinding(@NonNull RelativeLayout rootView,
                                        @NonNull RecyclerView accountList, @NonNull LinearLayout loginLay,
                                        @NonNull TextView textGoLogin, @NonNull TextView textGoRegister,
                                        @NonNull TextView textOutLogin, @NonNull TextView textVsersion,
                                        @NonNull TextView tvDestroyAccount) {
        this.rootView = rootView;
        this.accountList = accountList;
        this.loginLay = loginLay;
        this.textGoLogin = textGoLogin;
        this.textGoRegister = textGoRegister;
        this.textOutLogin = textOutLogin;
        this.textVsersion = textVsersion;
        this.tvDestroyAccount = tvDestroyAccount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller gets a detached root, typically to pass to
        // setContentView through getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the view is added by hand only when asked, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityAccountBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is updated before every lookup, so the code after the block always knows which child
        // was absent. Its value is never used when bind succeeds.
        missingId: {
            id = R.id.accountList;
            // accountList is bound only as a RecyclerView. Nothing here sets a layout manager or
            // an adapter, so the caller must do that before items can show.
            RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
            if (accountList == null) {
                break missingId;
            }

            id = R.id.loginLay;
            LinearLayout loginLay = ViewBindings.findChildViewById(rootView, id);
            if (loginLay == null) {
                break missingId;
            }

            id = R.id.textGoLogin;
            // The five TextViews below are fetched in the same way; a view with one of these ids
            // that is not a TextView would fail the assignment with ClassCastException.
            TextView textGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (textGoLogin == null) {
                break missingId;
            }

            id = R.id.textGoRegister;
            TextView textGoRegister = ViewBindings.findChildViewById(rootView, id);
            if (textGoRegister == null) {
                break missingId;
            }

            id = R.id.textOutLogin;
            TextView textOutLogin = ViewBindings.findChildViewById(rootView, id);
            if (textOutLogin == null) {
                break missingId;
            }

            id = R.id.textVsersion;
            TextView textVsersion = ViewBindings.findChildViewById(rootView, id);
            if (textVsersion == null) {
                break missingId;
            }

            id = R.id.tvDestroyAccount;
            TextView tvDestroyAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDestroyAccount == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout to match getRoot's return type; a layout whose
            // root has another class fails here.
            return new LayoutActivityAccountBinding((RelativeLayout) rootView, accountList, loginLay,
                    textGoLogin, textGoRegister, textOutLogin, textVsersion, tvDestroyAccount);
        }
        // Reached after the first failed lookup. The message carries the resource name of the id
        // stored just before that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
