/*
 * Wraps the item_qrcode layout so callers reach its root LinearLayout and its one ImageView
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * then hand its root to bind, which finds ivQcode and builds the binding. bind can also be called
 * on its own for a tree that was inflated elsewhere.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class ItemQrcodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivQcode;

    public ItemQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQcode) {
        this.rootView = rootView;
        this.ivQcode = ivQcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the root gets no layout params from a container and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand below only when
        // asked. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQrcodeBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            id = R.id.iv_qcode;
            ImageView ivQcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQcode == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root class fails
            // here with ClassCastException.
            return new ItemQrcodeBinding((LinearLayout) rootView, ivQcode);
        }
        // Reached only after a break, with id still holding the id that was not found, so
        // getResourceName puts that view's resource name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
