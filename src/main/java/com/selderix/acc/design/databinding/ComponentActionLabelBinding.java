/*
 * Base binding for an action row made of an icon, a main text and a subtext view. Static factories
 * inflate the component_action_label layout and return its binding.
 */
package com.selderix.acc.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.R$layout;

public abstract class ComponentActionLabelBinding extends ViewDataBinding {
    @NonNull
    public final View iconView;
    @NonNull
    public final TextView subtextView;
    @NonNull
    public final TextView textView;

    public ComponentActionLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View iconView, TextView subtextView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.subtextView = subtextView;
        this.textView = textView;
    }
    @NonNull
    public static ComponentActionLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ComponentActionLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout is attached to root only when attachToRoot is true. The cast expects the
        // layout's binding to be of this type.
        return ((ComponentActionLabelBinding)inflateInternal(inflater, R$layout.component_action_label, root, attachToRoot, component));
    }

}
