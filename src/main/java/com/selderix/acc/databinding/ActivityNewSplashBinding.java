/*
 * Gives typed access to the views of the activity_new_splash layout, built by inflating it or by
 * binding an already inflated root. Both inflate overloads end in bind, which looks up nine
 * children in a fixed order, stops at the first missing one and throws naming it. The constructor
 * is public, so a binding can also be built from views directly, without bind's checks.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selderix.acc.R;

/**
 * Binding for activity_new_splash. llSplash and rlSplash are the two alternative screens: the
 * plain splash and the guide pages.
 */
public final class ActivityNewSplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llSplash;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSplash;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes every view already resolved; the parameter order matches the fields and must match the
   * call in bind.
   */
  public ActivityNewSplashBinding(@NonNull FrameLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llSplash, @NonNull ProgressBar loginProgressBar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlSplash,
      @NonNull TextView tvCustomer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llContainer = llContainer;
    this.llProgress = llProgress;
    this.llSplash = llSplash;
    this.loginProgressBar = loginProgressBar;
    this.progressBar = progressBar;
    this.rlSplash = rlSplash;
    this.tvCustomer = tvCustomer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; parent still
    // shapes layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // This id and the next three are snake case (ll_splash, login_progress_bar, progress_bar,
      // rl_splash) while the fields are camel case, so search the layout for the id form.
      id = R.id.ll_splash;
      LinearLayout llSplash = ViewBindings.findChildViewById(rootView, id);
      if (llSplash == null) {
        break missingId;
      }

      // Two separate ProgressBars are required; swapping their ids would bind each field to the
      // other bar without any error.
      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_splash;
      RelativeLayout rlSplash = ViewBindings.findChildViewById(rootView, id);
      if (rlSplash == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      // The ViewPager2 is checked last, so a layout missing both it and btnStart reports btnStart.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type, even when all nine children were found.
      return new ActivityNewSplashBinding((FrameLayout) rootView, btnStart, llContainer, llProgress,
          llSplash, loginProgressBar, progressBar, rlSplash, tvCustomer, viewPager);
    }
    // Converting the id to its resource name makes the message show the entry name, such as
    // progress_bar, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
