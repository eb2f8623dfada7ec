/*
 * Inflates a layout whose root is a LinearLayout and holds its ProgressBar and WebView. Both
 * inflate overloads hand the new root to bind. bind checks the two ids in order and builds the
 * binding only when both views are present; otherwise it throws with the missing id's resource
 * name.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityWebview2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webWiew;

  public LayoutActivityWebview2Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webWiew) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webWiew = webWiew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityWebview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value; the optional parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_activity_webview2, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityWebview2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it identifies the absent view.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webWiew;
      WebView webWiew = ViewBindings.findChildViewById(rootView, id);
      if (webWiew == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires a LinearLayout root.
      return new LayoutActivityWebview2Binding((LinearLayout) rootView, progressBar, webWiew);
    }
    // For example, if progressBar exists but webWiew does not, id holds R.id.webWiew, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
