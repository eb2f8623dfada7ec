/*
 * Abstract base for the profiles menu dialog binding, holding the Profile and the Dialog that the
 * Impl subclass reads when binding visibilities and handling clicks.
 */
package com.selderix.acc.design.databinding;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.kr328.clash.service.model.Profile;

public abstract class DialogProfilesMenuBinding extends ViewDataBinding {
  // variables
  public Profile mProfile;
  public Dialog mSelf;

  public DialogProfilesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
