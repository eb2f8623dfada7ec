/*
 * Abstract binding base that holds the ProfileProvider variable in mProvider and passes the
 * binding component, root view and observed-field count to ViewDataBinding.
 */
package com.selderix.acc.design.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class AdapterProfileProviderBinding extends ViewDataBinding {
    public com.selderix.acc.design.model.ProfileProvider mProvider;

    public AdapterProfileProviderBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
