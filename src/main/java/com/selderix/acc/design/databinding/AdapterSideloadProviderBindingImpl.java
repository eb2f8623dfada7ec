/*
 * Fills a selectable app row from an AppInfo and a selected flag. setAppInfo and setSelected store
 * the value, set dirty bit 0x1 or 0x2, notify listeners and request a rebind. executeBindings
 * copies the label, package name and icon when 0x1 or the full-refresh bit 0x4 is set, and the
 * checked state when 0x2 or 0x4 is set. No observable fields are watched, so a change inside an
 * AppInfo shows only after it is set again or everything is invalidated.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;

public class AdapterSideloadProviderBindingImpl extends AdapterSideloadProviderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public AdapterSideloadProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root at 0 and the four row views at 1 to 4, found by layout
        // tags since no id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AdapterSideloadProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
            );
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageNameView.setTag(null);
        this.selectedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and both masks, 0x5 and 0x6, include it.
                mDirtyFlags = 0x4L;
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
        if (BR.appInfo == variableId) {
            setAppInfo((com.selderix.acc.design.model.AppInfo) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppInfo(@Nullable com.selderix.acc.design.model.AppInfo AppInfo) {
        this.mAppInfo = AppInfo;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.appInfo);
        super.requestRebind();
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int appInfoPackageNameLength = 0;
        boolean appInfoPackageName = false;
        java.lang.String appInfoLabel = null;
        android.graphics.drawable.Drawable appInfoIcon = null;
        int packageNamePackageNameLengthViewVISIBLEViewGONE = 0;
        java.lang.String appInfoPackageName2 = null;
        com.selderix.acc.design.model.AppInfo appInfo = mAppInfo;
        boolean selected = mSelected;

        if ((dirtyFlags & 0x5L) != 0) {




                // A null appInfo leaves the label, package name and icon null.
                if (appInfo != null) {
                        // read appInfo.label
                        appInfoLabel = appInfo.getLabel();
                        // read appInfo.packageName
                        appInfoPackageName2 = appInfo.getPackageName();
                        // read appInfo.icon
                        appInfoIcon = appInfo.getIcon();
                }
                // A null package name and an empty one both count as length 0 and hide
                // packageNameView; a 12-character name keeps it VISIBLE.
                if (appInfoPackageName2 != null) {
                        // read appInfo.packageName.length()
                        appInfoPackageNameLength = appInfoPackageName2.length();
                }
                        // read appInfo.packageName.length() == 0
                        appInfoPackageName = appInfoPackageNameLength == 0;
                if((dirtyFlags & 0x5L) != 0) {
                    if(appInfoPackageName) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                        // read appInfo.packageName.length() == 0 ? View.GONE : View.VISIBLE
                        packageNamePackageNameLengthViewVISIBLEViewGONE = ((appInfoPackageName) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The icon is applied as the view's background.
                ViewBindingAdapter.setBackground(this.iconView, appInfoIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, appInfoLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageNameView, appInfoPackageName2);
                this.packageNameView.setVisibility(packageNamePackageNameLengthViewVISIBLEViewGONE);
        }
        // Mask 0x6 means setSelected or a full refresh updates the radio button.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedView, selected);
        }
    }
}
