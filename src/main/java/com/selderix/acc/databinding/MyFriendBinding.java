/*
 * Holds typed references to the back button, friend list and empty-state text of the my_friend
 * layout, whose root is a LinearLayout. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks each child up by id and is the only place an instance is built. The
 * root view is stored twice: privately for getRoot and publicly as mainLayout.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for my_friend. The invited friends and the duration each one earned.
 */
public final class MyFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the root, cast to LinearLayout, for both parameters.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  /**
   * Private, so bind is the only way to get an instance, and every view has been checked non-null
   * before it gets here.
   */
  private MyFriendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull ImageView backButton, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root. The root
   * is added afterwards by addView, and only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static MyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFriendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MyFriendBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton,
          recyclerView, emptyView);
    }
    // Reached only through a break. getResourceName turns the id into a package:id/name string for
    // the message, so when both recyclerView and emptyView are absent, only recyclerView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
