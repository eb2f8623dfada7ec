/*
 * Binds the navigation layout: a Banner plus three included layouts, two of which share one
 * binding type. inflate builds the tree and hands its root to bind. bind finds each child in a
 * fixed order and wraps every include in its own nested binding. It builds the instance only if
 * all four lookups succeed.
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
import com.youth.banner.Banner;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Banner is a third-party view class, so the view under this id must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  /**
   * includeCategory and includeHot have the same binding type, so each wraps its own separate set
   * of views; only the include ids tell them apart.
   */
  @NonNull
  public final ItemNavigationCategoryBinding includeCategory;

  @NonNull
  public final ItemNavigationCategoryBinding includeHot;

  /**
   * The title bar as a nested binding of the same type the logout screen uses for its include.
   */
  @NonNull
  public final LayoutActivityTitleBinding rlTitleBar;

  public ActivityNavigationBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ItemNavigationCategoryBinding includeCategory,
      @NonNull ItemNavigationCategoryBinding includeHot,
      @NonNull LayoutActivityTitleBinding rlTitleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.includeCategory = includeCategory;
    this.includeHot = includeHot;
    this.rlTitleBar = rlTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done below; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.includeCategory;
      // Looking up by the include id returns that include's root, so the two includes of the same
      // layout each resolve to their own copy.
      View includeCategory = ViewBindings.findChildViewById(rootView, id);
      if (includeCategory == null) {
        break missingId;
      }
      // Runs only after the null check; an exception from the nested bind propagates directly and
      // skips the throw at the end of this method.
      ItemNavigationCategoryBinding binding_includeCategory = ItemNavigationCategoryBinding.bind(includeCategory);

      id = R.id.includeHot;
      View includeHot = ViewBindings.findChildViewById(rootView, id);
      if (includeHot == null) {
        break missingId;
      }
      // A second, independent nested binding of the same type, built over the view found under
      // includeHot.
      ItemNavigationCategoryBinding binding_includeHot = ItemNavigationCategoryBinding.bind(includeHot);

      id = R.id.rlTitleBar;
      View rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }
      LayoutActivityTitleBinding binding_rlTitleBar = LayoutActivityTitleBinding.bind(rlTitleBar);

      // Needs all four lookups to succeed; the cast assumes the root is a LinearLayout and throws
      // ClassCastException if not.
      return new ActivityNavigationBinding((LinearLayout) rootView, banner, binding_includeCategory,
          binding_includeHot, binding_rlTitleBar);
    }
    // Names the first missing id in lookup order, e.g. "com.selderix.acc:id/banner".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need not handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
