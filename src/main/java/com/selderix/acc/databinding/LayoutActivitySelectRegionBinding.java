/*
 * Wraps a layout whose root is a LinearLayout and holds six of its descendants, including a
 * RecyclerView, a Switch and a second LinearLayout. inflate creates the view tree and passes its
 * root to bind. bind looks up each id in turn and builds the binding only when every view is
 * found; otherwise it throws, naming the first missing id.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

public final class LayoutActivitySelectRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxWidget;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView lineSelectIntelligent;

  @NonNull
  public final TextView lineSelectSituation;

  /**
   * A LinearLayout separate from rootView. The two share a type, so only the field, not the type,
   * tells them apart.
   */
  @NonNull
  public final LinearLayout llTestUrl;

  @NonNull
  public final Switch switchWidget;

  /**
   * Assigns fields in parameter order without null checks; bind is the path that guarantees every
   * argument is non-null.
   */
  public LayoutActivitySelectRegionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxWidget, @NonNull RecyclerView dataList,
      @NonNull TextView lineSelectIntelligent, @NonNull TextView lineSelectSituation,
      @NonNull LinearLayout llTestUrl, @NonNull Switch switchWidget) {
    this.rootView = rootView;
    this.checkBoxWidget = checkBoxWidget;
    this.dataList = dataList;
    this.lineSelectIntelligent = lineSelectIntelligent;
    this.lineSelectSituation = lineSelectSituation;
    this.llTestUrl = llTestUrl;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent, so bind and the cast below
    // receive the expected object.
    View root = inflater.inflate(R.layout.layout_activity_select_region, parent, false);
    // When true, parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitySelectRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so at a break it holds the id of the absent view.
      id = R.id.checkBoxWidget;
      CheckBox checkBoxWidget = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWidget == null) {
        break missingId;
      }

      id = R.id.dataList;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.lineSelectIntelligent;
      TextView lineSelectIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectIntelligent == null) {
        break missingId;
      }

      id = R.id.lineSelectSituation;
      TextView lineSelectSituation = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectSituation == null) {
        break missingId;
      }

      id = R.id.llTestUrl;
      LinearLayout llTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (llTestUrl == null) {
        break missingId;
      }

      id = R.id.switchWidget;
      Switch switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new LayoutActivitySelectRegionBinding((LinearLayout) rootView, checkBoxWidget, dataList,
          lineSelectIntelligent, lineSelectSituation, llTestUrl, switchWidget);
    }
    // For example, with dataList and switchWidget both missing, id still holds R.id.dataList,
    // because the block exits at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
