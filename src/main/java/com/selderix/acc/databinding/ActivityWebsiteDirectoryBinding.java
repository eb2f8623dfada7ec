/*
 * Gives typed access to the views of the activity_website_directory layout. Inflation passes the
 * layout root to bind, which finds five children in order, etSearch, rlTitleBar, tabLayout,
 * tvSearch and viewPager, and throws naming the first one missing. The title bar is bound right
 * after it is found, by handing its view to LayoutActivityTitleBinding.bind, and the result is
 * what the rlTitleBar field holds. The constructor is public, so callers may assemble the binding
 * themselves.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selderix.acc.R;

/**
 * Binding for activity_website_directory. rlTitleBar is a nested binding for the included title
 * layout.
 */
public final class ActivityWebsiteDirectoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutActivityTitleBinding rlTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityWebsiteDirectoryBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LayoutActivityTitleBinding rlTitleBar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rlTitleBar = rlTitleBar;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebsiteDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebsiteDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the layout root as the return value; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_website_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebsiteDirectoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      // Found as a plain View first, because it is only needed as input to the nested bind below.
      View rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }
      // Runs before tabLayout is looked up, so if this call throws, the later lookups never run
      // and the error comes from this call rather than the missing-view path below.
      LayoutActivityTitleBinding binding_rlTitleBar = LayoutActivityTitleBinding.bind(rlTitleBar);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw title view, into the rlTitleBar field.
      return new ActivityWebsiteDirectoryBinding((LinearLayout) rootView, etSearch,
          binding_rlTitleBar, tabLayout, tvSearch, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
