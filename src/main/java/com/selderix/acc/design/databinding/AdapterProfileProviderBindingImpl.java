/*
 * Binds one ProfileProvider to a row: its icon becomes the background of a plain view, and its
 * name and summary fill two text views. setProvider stores the provider, raises bit 0x1 and
 * requests a rebind, while invalidateAll raises 0x2. executeBindings takes and clears the bits
 * under the lock and, when either bit is set, reads the three provider values once and writes all
 * three views. The provider is not observed, so changes made inside it appear only after another
 * setProvider or invalidation.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.BR;

public class AdapterProfileProviderBindingImpl extends AdapterProfileProviderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    /**
     * Locates four views into a four-slot array. The main constructor reserves zero observed
     * fields, since nothing here is watched.
     */
    public AdapterProfileProviderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AdapterProfileProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // Each tag that mapBindings used to find a view is cleared once the view is held in a
        // field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the variable unset. Passing a value of the wrong
        // type for provider fails the cast.
        if (BR.provider == variableId) {
            setProvider((com.selderix.acc.design.model.ProfileProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProvider(@Nullable com.selderix.acc.design.model.ProfileProvider Provider) {
        this.mProvider = Provider;
        // ORing keeps any pending 0x2 invalidation. notifyPropertyChanged then tells listeners
        // about the change before the rebind is requested.
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.provider);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setProvider call that races with this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String providerSummaryGetterProviderSummary = null;
        com.selderix.acc.design.model.ProfileProvider provider = mProvider;
        java.lang.String providerNameGetterProviderName = null;
        android.graphics.drawable.Drawable providerIconGetterProviderIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null provider leaves icon, name and summary null, so the view's background and
            // both texts are set from null values.
            if (provider != null) {
                // read provider.name
                providerNameGetterProviderName = provider.getName();
                // read provider.icon
                providerIconGetterProviderIcon = provider.getIcon();
                // read provider.summary
                providerSummaryGetterProviderSummary = provider.getSummary();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, providerIconGetterProviderIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, providerNameGetterProviderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, providerSummaryGetterProviderSummary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): provider
        flag 1 (0x2L): null
    flag mapping end*/
}
