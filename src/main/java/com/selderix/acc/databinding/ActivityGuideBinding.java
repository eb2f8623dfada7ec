/*
 * Binds the guide layout to typed references to its button, two images and privacy text. inflate
 * builds the tree and hands its root to bind. bind resolves the four children in a fixed order and
 * stops at the first one absent, so an instance always holds all of them.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * The layout's outer RelativeLayout, which getRoot returns; bind casts the given root to this
   * type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrivacy;

  public ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAgree,
      @NonNull ImageView imgSplash, @NonNull ImageView ivClose, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.imgSplash = imgSplash;
    this.ivClose = ivClose;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done below, so the parent only supplies layout
    // params; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails after the root was added to the parent, the root stays in it.
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast runs only after all four views are found; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityGuideBinding((RelativeLayout) rootView, btnAgree, imgSplash, ivClose,
          tvPrivacy);
    }
    // Only the first missing id is named, e.g. "com.selderix.acc:id/btnAgree" when btnAgree is
    // absent, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
