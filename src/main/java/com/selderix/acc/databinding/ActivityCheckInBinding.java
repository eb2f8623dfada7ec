/*
 * Gives typed access to the views of the activity_check_in layout, built either by inflating that
 * layout or by binding an existing root. Both inflate overloads end in bind, which checks four
 * children by id in a fixed order and throws naming the first one missing. contentLayout is not
 * looked up: it is the root view, so contentLayout and getRoot return the same object.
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
 * Binding for activity_check_in: the draw button, the close button and today's two counters.
 */
public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkInButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView participantCountText;

  @NonNull
  public final TextView totalHoursText;

  private ActivityCheckInBinding(@NonNull LinearLayout rootView, @NonNull TextView checkInButton,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView participantCountText, @NonNull TextView totalHoursText) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.participantCountText = participantCountText;
    this.totalHoursText = totalHoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind; parent, if given,
    // only supplies layout params until addView below, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the missing view. Example:
    // if checkInButton is found but closeButton is not, id is R.id.closeButton and the two text
    // views are never searched.
    int id;
    missingId: {
      id = R.id.checkInButton;
      TextView checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup here: the root doubles as contentLayout, and the cast needs a LinearLayout root.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.participantCountText;
      TextView participantCountText = ViewBindings.findChildViewById(rootView, id);
      if (participantCountText == null) {
        break missingId;
      }

      id = R.id.totalHoursText;
      TextView totalHoursText = ViewBindings.findChildViewById(rootView, id);
      if (totalHoursText == null) {
        break missingId;
      }

      return new ActivityCheckInBinding((LinearLayout) rootView, checkInButton, closeButton,
          contentLayout, participantCountText, totalHoursText);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
