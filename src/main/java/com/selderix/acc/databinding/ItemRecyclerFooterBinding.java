/*
 * Binds the item_recycler_footer layout and exposes its root and its layout_edit child as
 * LinearLayout fields. inflate builds the tree under an optional parent and passes the root to
 * bind. bind checks for the one required child and then builds the binding.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class ItemRecyclerFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemBg;

    @NonNull
    public final LinearLayout layoutEdit;

    public ItemRecyclerFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemBg,
                                     @NonNull LinearLayout layoutEdit) {
        this.rootView = rootView;
        this.itemBg = itemBg;
        this.layoutEdit = layoutEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here the inflater can still take layout params from a non-null parent. The
        // addView below attaches the view only on request, and that needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_recycler_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerFooterBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            // itemBg is not looked up: it is the root view itself, so itemBg and rootView always
            // hold the same object.
            LinearLayout itemBg = (LinearLayout) rootView;

            id = R.id.layout_edit;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view has this id.
            LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdit == null) {
                break missingId;
            }

            return new ItemRecyclerFooterBinding((LinearLayout) rootView, itemBg, layoutEdit);
        }
        // Only a missing layout_edit leads here, so the exception always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
