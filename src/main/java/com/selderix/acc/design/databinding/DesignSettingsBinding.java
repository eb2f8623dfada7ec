/*
 * Abstract base that holds the settings screen's fixed view references, the activity bar and an
 * observable scroll root. A subclass supplies them through the constructor.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.view.ActivityBarLayout;
import com.selderix.acc.design.view.ObservableScrollView;

public abstract class DesignSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ActivityBarLayout activityBarLayout;
    @NonNull
    public final ObservableScrollView scrollRoot;

    /**
     * _localFieldCount is the number of observed fields, passed on to ViewDataBinding. Both views
     * are stored as given in final fields.
     */
    public DesignSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActivityBarLayout activityBarLayout
        , ObservableScrollView scrollRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.scrollRoot = scrollRoot;
    }

}
