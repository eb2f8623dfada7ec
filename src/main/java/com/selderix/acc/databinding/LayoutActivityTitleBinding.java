/*
 * Binds four descendants of an already-inflated ConstraintLayout root, including a Toolbar and an
 * ImageView. Only bind is offered, with no inflate, so the caller must create the view tree
 * elsewhere and pass its root in. bind throws, naming the first id it cannot find.
 */
package com.selderix.acc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivityTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView titleDelete;

  @NonNull
  public final ImageView titleReturn;

  @NonNull
  public final TextView titleTv;

  /**
   * No argument is checked here; bind supplies non-null views after its lookups succeed.
   */
  public LayoutActivityTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar titleBar,
      @NonNull TextView titleDelete, @NonNull ImageView titleReturn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleDelete = titleDelete;
    this.titleReturn = titleReturn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned ahead of each lookup so the failure path reports the right view.
      id = R.id.titleBar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleDelete;
      TextView titleDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleDelete == null) {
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

      // The cast needs the root passed to bind to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new LayoutActivityTitleBinding((ConstraintLayout) rootView, titleBar, titleDelete,
          titleReturn, titleTv);
    }
    // For example, if titleDelete and titleTv are both absent, the exception names titleDelete,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
