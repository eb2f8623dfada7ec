/*
 * Holds typed references to a title bar layout whose ConstraintLayout root contains a CardView, a
 * Toolbar, an ImageView and two TextViews. There is no inflate method here, so the layout must
 * already be inflated, for example inside a larger layout, and its root handed to bind. bind
 * either returns a holder with all five children or throws for the first one it cannot find.
 */
package com.selderix.acc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityMainTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRedHat;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final ImageView titleReturn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCustomer;

  public LayoutActivityMainTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardRedHat, @NonNull Toolbar titleBar, @NonNull ImageView titleReturn,
      @NonNull TextView titleTv, @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.cardRedHat = cardRedHat;
    this.titleBar = titleBar;
    this.titleReturn = titleReturn;
    this.titleTv = titleTv;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the title layout's own root: children are looked up beneath it, and once all
   * are found it is cast to ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public static LayoutActivityMainTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardRedHat;
      CardView cardRedHat = ViewBindings.findChildViewById(rootView, id);
      if (cardRedHat == null) {
        break missingId;
      }

      id = R.id.titleBar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleReturn;
      ImageView titleReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleReturn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      return new LayoutActivityMainTitleBinding((ConstraintLayout) rootView, cardRedHat, titleBar,
          titleReturn, titleTv, tvCustomer);
    }
    // Checks run in the order cardRedHat, titleBar, titleReturn, titleTv, tvCustomer, so a view
    // missing both titleTv and tvCustomer reports only titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
