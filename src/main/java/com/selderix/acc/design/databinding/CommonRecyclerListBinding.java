/*
 * Base binding for a screen whose only view is an AppRecyclerView. It keeps the bindable insets
 * and leaves setInsets to the subclass, which turns the insets into list padding.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.ui.Insets;
import com.selderix.acc.design.view.AppRecyclerView;

public abstract class CommonRecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final AppRecyclerView recyclerList;
    @Bindable
    public Insets mInsets;

    public CommonRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppRecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }
    public abstract void setInsets(@Nullable Insets insets);

}
