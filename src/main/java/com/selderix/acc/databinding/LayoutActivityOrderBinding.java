/*
 * Holds typed references to the views of the layout_activity_order layout: a LinearLayout root
 * with a SmartRefreshLayout, a LinearLayout and a RecyclerView. inflate creates the layout and
 * passes its root to bind, which looks up the three children by id and builds the holder only when
 * all are found.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutActivityOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout infoRefresh;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView orderList;

  public LayoutActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout infoRefresh, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView orderList) {
    this.rootView = rootView;
    this.infoRefresh = infoRefresh;
    this.layoutEmpty = layoutEmpty;
    this.orderList = orderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only lends LayoutParams, and addView below does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // infoRefresh and layoutEmpty are the same ids the information layout uses; each lookup
      // searches only beneath this rootView, so the two layouts do not clash.
      id = R.id.infoRefresh;
      SmartRefreshLayout infoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (infoRefresh == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.orderList;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      return new LayoutActivityOrderBinding((LinearLayout) rootView, infoRefresh, layoutEmpty,
          orderList);
    }
    // Lookups run infoRefresh, layoutEmpty, orderList; if only orderList is absent, the message
    // names orderList after the first two succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
