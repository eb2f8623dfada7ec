/*
 * Base type for the access control screen's binding. It holds the activity bar, the menu and
 * search image views, and a nested binding for the included recycler list layout. The constructor
 * only stores these, and a concrete subclass supplies them.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.view.ActivityBarLayout;

public abstract class DesignAccessControlBinding extends ViewDataBinding {
    
    public final ActivityBarLayout activityBarLayout;
    
    /**
     * A binding rather than a view, so the list's own views are reached through this object's
     * fields.
     */
    public final CommonRecyclerListBinding mainList;
    
    public final ImageView menuView;
    
    public final ImageView searchView;

    public DesignAccessControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ActivityBarLayout activityBarLayout, CommonRecyclerListBinding mainList, ImageView menuView,
        ImageView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBarLayout = activityBarLayout;
        this.mainList = mainList;
        this.menuView = menuView;
        this.searchView = searchView;
    }
}
