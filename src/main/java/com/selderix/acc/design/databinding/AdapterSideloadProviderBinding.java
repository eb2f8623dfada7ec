/*
 * Base binding for a selectable app row. It holds the icon, label, package-name and radio-button
 * views passed in by the subclass constructor, plus the bindable appInfo and selected values that
 * the subclass copies into those views.
 */
package com.selderix.acc.design.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class AdapterSideloadProviderBinding extends ViewDataBinding {
    @NonNull
    public final View iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView packageNameView;
    @NonNull
    public final MaterialRadioButton selectedView;
    @Bindable
    public boolean mSelected;
    @Bindable
    public com.selderix.acc.design.model.AppInfo mAppInfo;

    /**
     * Views arrive already located; this constructor only stores them after the base setup.
     */
    public AdapterSideloadProviderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View iconView, TextView labelView, TextView packageNameView, MaterialRadioButton selectedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.packageNameView = packageNameView;
        this.selectedView = selectedView;
    }

}
