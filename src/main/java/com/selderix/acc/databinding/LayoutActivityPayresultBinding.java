/*
 * Holds typed references to the two TextViews, goPayList and goPayss, inside the RelativeLayout
 * root of the layout_activity_payresult layout. inflate creates the layout and passes its root to
 * bind, which finds both by id and returns a holder only when each exists.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityPayresultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView goPayList;

  @NonNull
  public final TextView goPayss;

  public LayoutActivityPayresultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goPayList, @NonNull TextView goPayss) {
    this.rootView = rootView;
    this.goPayList = goPayList;
    this.goPayss = goPayss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityPayresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityPayresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_payresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityPayresultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.goPayList;
      TextView goPayList = ViewBindings.findChildViewById(rootView, id);
      if (goPayList == null) {
        break missingId;
      }

      id = R.id.goPayss;
      TextView goPayss = ViewBindings.findChildViewById(rootView, id);
      if (goPayss == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; a root of a different type throws
      // ClassCastException here.
      return new LayoutActivityPayresultBinding((RelativeLayout) rootView, goPayList, goPayss);
    }
    // If goPayList is missing, goPayss is never searched and the message names goPayList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
