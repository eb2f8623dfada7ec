/*
 * Base binding for a text-field action row that holds an action container, an icon, a title and a
 * text view. Static factories inflate component_action_text_field and cast the result to this
 * type.
 */
package com.selderix.acc.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.R$layout;

public abstract class ComponentActionTextFieldBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout actionView;
    @NonNull
    public final View iconView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleView;

    public ComponentActionTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout actionView, View iconView, TextView textView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.iconView = iconView;
        this.textView = textView;
        this.titleView = titleView;
    }
    @NonNull
    public static ComponentActionTextFieldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ComponentActionTextFieldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root, which may be null.
        return ((ComponentActionTextFieldBinding)inflateInternal(inflater, R$layout.component_action_text_field, root, attachToRoot, component));
    }

}
