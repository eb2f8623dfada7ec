/*
 * Binds layout_activity_goastray: a LinearLayout root that holds an ImageView, a TextView and a
 * RelativeLayout. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * finds the three children in order and either returns the binding or throws for the first one
 * missing.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityGoastrayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView qrCodeImg;

    @NonNull
    public final TextView qrCodeSave;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Stores the four references as given; bind is the path that makes sure none is null.
     */
    public LayoutActivityGoastrayBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView qrCodeImg, @NonNull TextView qrCodeSave,
                                         @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.qrCodeImg = qrCodeImg;
        this.qrCodeSave = qrCodeSave;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityGoastrayBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout params, for callers that attach it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityGoastrayBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only by hand below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_activity_goastray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityGoastrayBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is set before each lookup so that a break leaves it naming the view that was missing.
        // Later views are then skipped.
        missingId: {
            id = R.id.qrCodeImg;
            ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImg == null) {
                break missingId;
            }

            id = R.id.qrCodeSave;
            TextView qrCodeSave = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeSave == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // titleBar is bound only as a RelativeLayout; its own children are not reached through
            // this binding.
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new LayoutActivityGoastrayBinding((LinearLayout) rootView, qrCodeImg, qrCodeSave,
                    titleBar);
        }
        // The message names the first missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
