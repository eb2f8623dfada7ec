/*
 * Abstract data-binding base for a row that shows an app: subclasses keep the bound AppInfo and a
 * selection flag in these fields and push them into the icon view and checkbox handed to the
 * constructor.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class AdapterAppBinding extends ViewDataBinding {
  public boolean mSelected;

  public com.selderix.acc.design.model.AppInfo mApp;

  public final View iconView;

  public final MaterialCheckBox switchView;

  public AdapterAppBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final View iconView, final MaterialCheckBox switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.switchView = switchView;
  }
}
