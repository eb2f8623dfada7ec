/*
 * Binds layout_activity_coupons: a LinearLayout root with a FrameLayout, a SmartRefreshLayout,
 * three TextViews and an included title layout. bind finds each child in order. For ly_title it
 * wraps the found view in a LayoutActivityTitleBinding of its own, so the title's views are
 * reached through the lyTitle field. The inflate methods only build the tree and call bind.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutActivityCouponsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final SmartRefreshLayout infoRefresh;

    /**
     * Holds a nested binding object rather than a View, built from the ly_title sub-tree during
     * bind.
     */
    @NonNull
    public final LayoutActivityTitleBinding lyTitle;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvUnused;

    @NonNull
    public final TextView tvUsed;

    public LayoutActivityCouponsBinding(@NonNull LinearLayout rootView,
                                        @NonNull FrameLayout fragmentContainer,
                                        @NonNull SmartRefreshLayout infoRefresh,
                                        @NonNull LayoutActivityTitleBinding lyTitle,
                                        @NonNull TextView tvExpired, @NonNull TextView tvUnused,
                                        @NonNull TextView tvUsed) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.infoRefresh = infoRefresh;
        this.lyTitle = lyTitle;
        this.tvExpired = tvExpired;
        this.tvUnused = tvUnused;
        this.tvUsed = tvUsed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent; layout params on the root come only from the layout
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so bind always works on this layout's root; a true
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.layout_activity_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityCouponsBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.infoRefresh;
            // The lookup returns the refresh container as its library type, so refresh callbacks
            // can be set on the field directly.
            SmartRefreshLayout infoRefresh = ViewBindings.findChildViewById(rootView, id);
            if (infoRefresh == null) {
                break missingId;
            }

            id = R.id.ly_title;
            // ly_title is fetched as a plain View, because the root of the included layout is
            // typed by LayoutActivityTitleBinding.bind, not here.
            View lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }
            // The nested bind runs before tv_expired, tv_unused and tv_used are checked. Any
            // exception it throws leaves this method at once, rather than passing through the
            // missingId path.
            LayoutActivityTitleBinding binding_lyTitle = LayoutActivityTitleBinding.bind(lyTitle);

            id = R.id.tv_expired;
            TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvExpired == null) {
                break missingId;
            }

            id = R.id.tv_unused;
            TextView tvUnused = ViewBindings.findChildViewById(rootView, id);
            if (tvUnused == null) {
                break missingId;
            }

            id = R.id.tv_used;
            TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvUsed == null) {
                break missingId;
            }

            // The constructor receives the nested binding, not the raw lyTitle view, so the
            // field's type matches LayoutActivityTitleBinding.
            return new LayoutActivityCouponsBinding((LinearLayout) rootView, fragmentContainer, infoRefresh,
                    binding_lyTitle, tvExpired, tvUnused, tvUsed);
        }
        // Only a failed lookup in this method gets here; id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
