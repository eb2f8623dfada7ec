/*
 * Turns the widget_up_dialog_view layout into one object holding typed references to its root and
 * six child views. The inflate overloads create the view hierarchy and hand it to bind, which
 * finds each child by ID and fails fast if any is absent, so a built binding never holds a null
 * view. Callers may also call bind directly on a view inflated elsewhere.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selderix.acc.R;

public final class WidgetUpDialogViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView tipCancel;

  @NonNull
  public final TextView tipOk;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView upText;

  public WidgetUpDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progress,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView tipCancel,
      @NonNull TextView tipOk, @NonNull TextView tvProgress, @NonNull TextView upText) {
    this.rootView = rootView;
    this.progress = progress;
    this.simpleDraweeView = simpleDraweeView;
    this.tipCancel = tipCancel;
    this.tipOk = tipOk;
    this.tvProgress = tvProgress;
    this.upText = upText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUpDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUpDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so the returned binding wraps the
    // layout's own root rather than the parent; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.widget_up_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUpDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming exactly the first
    // missing view in this fixed order.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.tipCancel;
      TextView tipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tipCancel == null) {
        break missingId;
      }

      id = R.id.tipOk;
      TextView tipOk = ViewBindings.findChildViewById(rootView, id);
      if (tipOk == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.upText;
      TextView upText = ViewBindings.findChildViewById(rootView, id);
      if (upText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WidgetUpDialogViewBinding((RelativeLayout) rootView, progress, simpleDraweeView,
          tipCancel, tipOk, tvProgress, upText);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
