/*
 * Abstract data-binding base that holds one LogMessage variable, declares no child views and
 * passes its component, root and field count to ViewDataBinding.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.core.model.LogMessage;

public abstract class AdapterLogMessageBinding extends ViewDataBinding {
  public LogMessage mMessage;

  public AdapterLogMessageBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
