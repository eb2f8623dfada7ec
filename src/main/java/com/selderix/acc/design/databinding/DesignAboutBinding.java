/*
 * Base type for the about screen binding; it holds the version name string last passed to the
 * concrete binding's setter.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DesignAboutBinding extends ViewDataBinding {
    

    public String mVersionName;

    public DesignAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
