/*
 * Holds typed references to the views of the layout_activity_information layout: a LinearLayout
 * root with a RecyclerView, a SmartRefreshLayout and a LinearLayout inside it. Both inflate
 * overloads inflate that layout and pass its root to bind, which finds each child by id and builds
 * the holder. bind can also be called on its own for a view inflated elsewhere. The fields are
 * final and set once, so a holder stays tied to the one view tree it was built from.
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

public final class LayoutActivityInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final SmartRefreshLayout infoRefresh;

  @NonNull
  public final LinearLayout layoutEmpty;

  public LayoutActivityInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView infoList, @NonNull SmartRefreshLayout infoRefresh,
      @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.infoList = infoList;
    this.infoRefresh = infoRefresh;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes produce no LayoutParams until the view
    // is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies LayoutParams, and
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.infoList;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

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

      return new LayoutActivityInformationBinding((LinearLayout) rootView, infoList, infoRefresh,
          layoutEmpty);
    }
    // Example: if infoList is found but infoRefresh is not, id still holds R.id.infoRefresh, so
    // the message names infoRefresh and layoutEmpty is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
