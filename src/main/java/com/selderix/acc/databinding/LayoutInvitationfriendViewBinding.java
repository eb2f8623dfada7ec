/*
 * Inflates a layout whose root is a LinearLayout and holds three descendants: a
 * SmartRefreshLayout, a LinearLayout and a RecyclerView. inflate creates the tree and passes its
 * root to bind. bind looks up each id in order and throws on the first one it cannot find, so a
 * returned binding always has every field set.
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

public final class LayoutInvitationfriendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout infoRefresh;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView mList;

  /**
   * Stores its arguments unchecked; only instances built by bind are sure to hold non-null views.
   */
  public LayoutInvitationfriendViewBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout infoRefresh, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.infoRefresh = infoRefresh;
    this.layoutEmpty = layoutEmpty;
    this.mList = mList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvitationfriendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvitationfriendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value instead of the parent; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_invitationfriend_view, parent, false);
    // A true flag with a null parent fails here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvitationfriendViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id changes before each lookup, so on a break it names the view that was missing.
      id = R.id.infoRefresh;
      // A view with this id but of another class throws ClassCastException at this assignment, not
      // the NullPointerException below.
      SmartRefreshLayout infoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (infoRefresh == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // Only reached when all three lookups return views; the cast demands a LinearLayout root.
      return new LayoutInvitationfriendViewBinding((LinearLayout) rootView, infoRefresh,
          layoutEmpty, mList);
    }
    // For example, with layoutEmpty and mList both missing, the message names layoutEmpty, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
