/*
 * Declares the typed view holder for the large action label layout. It exposes the icon view and
 * two text views as final fields, and its static inflate methods hand the layout resource to the
 * data binding runtime, which builds the concrete binding and fills these fields.
 */
package com.selderix.acc.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.R$layout;

public abstract class ComponentLargeActionLabelBinding extends ViewDataBinding {
    
    public final View iconView;
    
    public final TextView subtextView;
    
    public final TextView textView;

    public ComponentLargeActionLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View iconView, TextView subtextView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.subtextView = subtextView;
        this.textView = textView;
    }

    public static ComponentLargeActionLabelBinding inflate(LayoutInflater inflater, 
        ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but its result is discarded; this overload then passes
        // a null component to the four-argument form.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ComponentLargeActionLabelBinding inflate(LayoutInflater inflater, 
        ViewGroup root, boolean attachToRoot, Object component) {
        // The generic inflateInternal call returns the binding already typed for this layout;
        // whether the inflated view joins root follows attachToRoot.
        return ViewDataBinding.<ComponentLargeActionLabelBinding>inflateInternal(inflater, R$layout.component_large_action_label
        , root, attachToRoot, component);
    }
}
