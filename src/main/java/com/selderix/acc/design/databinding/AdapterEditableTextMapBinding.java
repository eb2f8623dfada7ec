/*
 * Abstract binding for a row with a delete icon and separate key and value text views. Both static
 * inflate methods end in ViewDataBinding.inflateInternal with the adapter_editable_text_map
 * layout.
 */
package com.selderix.acc.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.R$layout;

public abstract class AdapterEditableTextMapBinding extends ViewDataBinding {
  public final ImageView deleteView;

  public final TextView keyView;

  public final TextView valueView;

  public AdapterEditableTextMapBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView deleteView, final TextView keyView,
      final TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteView = deleteView;
    this.keyView = keyView;
    this.valueView = valueView;
  }

  public static AdapterEditableTextMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The returned default component is unused, so this overload always hands a null component to
    // the one below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static AdapterEditableTextMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The type argument fixes the returned binding type, and the component, possibly null, goes to
    // inflateInternal unchanged.
    return ViewDataBinding.<AdapterEditableTextMapBinding>inflateInternal(inflater, R$layout.adapter_editable_text_map, root, attachToRoot, component);
  }
}
