/*
 * Binds the item_recycler_main layout: a root LinearLayout that holds a CardView, an
 * info_container LinearLayout, four layout_* LinearLayouts and five TextViews. inflate builds the
 * tree and leaves all lookups to bind. bind finds each child by id in a fixed order, stops at the
 * first one absent and reports it, and otherwise passes all thirteen views to the constructor.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class ItemRecyclerMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final LinearLayout itemBg;

    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final LinearLayout layoutIndicator;

    @NonNull
    public final LinearLayout layoutRemove;

    @NonNull
    public final LinearLayout layoutShare;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatistics;

    @NonNull
    public final TextView tvSubscription;

    @NonNull
    public final TextView tvTestResult;

    @NonNull
    public final TextView tvType;

    public ItemRecyclerMainBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
                                   @NonNull LinearLayout infoContainer, @NonNull LinearLayout itemBg,
                                   @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutIndicator,
                                   @NonNull LinearLayout layoutRemove, @NonNull LinearLayout layoutShare,
                                   @NonNull TextView tvName, @NonNull TextView tvStatistics,
                                   @NonNull TextView tvSubscription, @NonNull TextView tvTestResult,
                                   @NonNull TextView tvType) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.infoContainer = infoContainer;
        this.itemBg = itemBg;
        this.layoutEdit = layoutEdit;
        this.layoutIndicator = layoutIndicator;
        this.layoutRemove = layoutRemove;
        this.layoutShare = layoutShare;
        this.tvName = tvName;
        this.tvStatistics = tvStatistics;
        this.tvSubscription = tvSubscription;
        this.tvTestResult = tvTestResult;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step, so bind always sees the layout's own root, never the
        // parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_recycler_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerMainBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Each step sets id before its lookup, so a null result breaks out with id naming that
        // view. When several views are missing, only the first in this order is reported:
        // card_view, then info_container, and so on through tv_type.
        missingId: {
            id = R.id.card_view;
            // findChildViewById searches below rootView and returns null on no match. Its result
            // takes the type of the variable, so a view with this id but of another class fails
            // with ClassCastException.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.info_container;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            // itemBg is the root view cast to LinearLayout rather than a looked-up child, so
            // itemBg and rootView refer to the same object.
            LinearLayout itemBg = (LinearLayout) rootView;

            id = R.id.layout_edit;
            LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.layout_indicator;
            LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndicator == null) {
                break missingId;
            }

            id = R.id.layout_remove;
            LinearLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemove == null) {
                break missingId;
            }

            id = R.id.layout_share;
            LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_statistics;
            TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
            if (tvStatistics == null) {
                break missingId;
            }

            id = R.id.tv_subscription;
            TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscription == null) {
                break missingId;
            }

            id = R.id.tv_test_result;
            TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
            if (tvTestResult == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two of the same type,
            // such as the TextViews, would still compile but would bind the wrong views.
            return new ItemRecyclerMainBinding((LinearLayout) rootView, cardView, infoContainer, itemBg,
                    layoutEdit, layoutIndicator, layoutRemove, layoutShare, tvName, tvStatistics,
                    tvSubscription, tvTestResult, tvType);
        }
        // id still holds the resource id whose lookup failed, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
