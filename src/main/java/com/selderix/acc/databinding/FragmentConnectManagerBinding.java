/*
 * Binds the fragment_connect_manager layout: a LinearLayout root and two required ImageView
 * children. inflate leads to bind, which looks up both children, throws on the first one missing,
 * and otherwise calls the private constructor.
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

/**
 * Binding for fragment_connect_manager. Connection management.
 */
public final class FragmentConnectManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView liveTypeImage;

  private FragmentConnectManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull ImageView liveTypeImage) {
    this.rootView = rootView;
    this.backView = backView;
    this.liveTypeImage = liveTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching happens in the next
    // step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If backView is absent, the break fires with id equal to R.id.backView and liveTypeImage is
    // never looked up. If only liveTypeImage is absent, its id is reported instead.
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.liveTypeImage;
      ImageView liveTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FragmentConnectManagerBinding((LinearLayout) rootView, backView, liveTypeImage);
    }
    // The numeric id is converted to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
