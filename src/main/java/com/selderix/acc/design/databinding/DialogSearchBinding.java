/*
 * Abstract base for the search dialog binding. It keeps the close button, the keyword field and
 * the result list, plus a Surface variable for the subclass to bind.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.ui.Surface;
import com.selderix.acc.design.view.AppRecyclerView;

public abstract class DialogSearchBinding extends ViewDataBinding {
  public final ImageView closeView;
  public final AppCompatEditText keywordView;
  public final AppRecyclerView mainList;
  public Surface mSurface;

  /**
   * Stores the three views exactly as passed, after the base class is set up with the local field
   * count.
   */
  public DialogSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeView, AppCompatEditText keywordView, AppRecyclerView mainList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.keywordView = keywordView;
    this.mainList = mainList;
  }
}
