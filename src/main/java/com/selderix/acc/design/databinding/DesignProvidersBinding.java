/*
 * Abstract base that holds the providers screen's fixed view references: the activity bar, an
 * included recycler list binding and an update image. A subclass supplies them through the
 * constructor.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.view.ActivityBarLayout;

public abstract class DesignProvidersBinding extends ViewDataBinding {
    @NonNull
    public final ActivityBarLayout activityBarLayout;
    @NonNull
    public final CommonRecyclerListBinding mainList;
    @NonNull
    public final ImageView updateView;

    /**
     * _localFieldCount is the number of observed fields, passed on to ViewDataBinding. The three
     * views are stored as given, and the fields are final, so they cannot change later.
     */
    public DesignProvidersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActivityBarLayout activityBarLayout
        , CommonRecyclerListBinding mainList
        , ImageView updateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.mainList = mainList;
        this.updateView = updateView;
    }

}
