/*
 * Binds the fragment_account_manager layout: a LinearLayout root plus five required children, two
 * ImageViews and three TextViews. The two inflate overloads lead to bind, which finds each child
 * in order and then calls the private constructor. If a child is missing, bind throws and no
 * instance is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for fragment_account_manager. Account management.
 */
public final class FragmentAccountManagerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView liveTypeImage;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final TextView manageView;

  @NonNull
  public final TextView loginView;

  private FragmentAccountManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull ImageView liveTypeImage, @NonNull TextView logoutView, @NonNull TextView manageView, @NonNull TextView loginView) {
    this.rootView = rootView;
    this.backView = backView;
    this.liveTypeImage = liveTypeImage;
    this.logoutView = logoutView;
    this.manageView = manageView;
    this.loginView = loginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root params of the parent's type.
    // addView below then attaches it, but only when asked.
    View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Worked case: if backView exists but liveTypeImage does not, the break fires with id equal to
    // R.id.liveTypeImage, and the three TextViews are never searched.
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

      id = R.id.logoutView;
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.manageView;
      TextView manageView = ViewBindings.findChildViewById(rootView, id);
      if (manageView == null) {
        break missingId;
      }

      id = R.id.loginView;
      TextView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views of the declared types.
      return new FragmentAccountManagerBinding((LinearLayout) rootView, backView, liveTypeImage, logoutView, manageView, loginView);
    }
    // Only the first missing id in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
