/*
 * Pads a full-screen recycler list so that its content starts below the toolbar and the top inset
 * and ends above the bottom inset. setInsets stores the insets, sets bit 0x1 and asks for a
 * rebind. executeBindings applies both paddings whenever that bit or the full-refresh bit 0x2 is
 * set.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R$dimen;

public class CommonRecyclerListBindingImpl extends CommonRecyclerListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;

    public CommonRecyclerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, because the recycler list is itself the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CommonRecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.selderix.acc.design.view.AppRecyclerView) bindings[0]
            );
        this.recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit; the only mask, 0x3, covers it and the insets bit.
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
        if (BR.insets == variableId) {
            setInsets((com.selderix.acc.design.ui.Insets) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsets(@Nullable com.selderix.acc.design.ui.Insets Insets) {
        this.mInsets = Insets;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.insets);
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
        float recyclerListResourcesGetDimensionRecyclerListTopPadding = 0.0f;
        int insetsBottom = 0;
        com.selderix.acc.design.ui.Insets insets = mInsets;
        int insetsTop = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null insets both values stay 0, so the top padding is just the toolbar
                // height and the bottom padding is 0.
                if (insets != null) {
                        // read insets.bottom
                        insetsBottom = insets.getBottom();
                        // read insets.top
                        insetsTop = insets.getTop();
                }
                        // read insets.top + recyclerList.getResources().getDimension(R$dimen.toolbar_height)
                        recyclerListResourcesGetDimensionRecyclerListTopPadding = insetsTop + this.recyclerList.getResources().getDimension(R$dimen.toolbar_height);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Worked case: a top inset of 24 and a toolbar_height of 56 give a top padding of
                // 80. The bottom padding is the bottom inset unchanged.
                ViewBindingAdapter.setPaddingTop(this.recyclerList, recyclerListResourcesGetDimensionRecyclerListTopPadding);
                ViewBindingAdapter.setPaddingBottom(this.recyclerList, insetsBottom);
        }
    }
}
