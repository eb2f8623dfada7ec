/*
 * Binds a provider row. It shows the provider name and a type label, and an elapsed-time text
 * computed as the currentTime value minus the state's updatedAt. While the state is updating it
 * shows a progress bar in place of the update view. Change notices from the two observed objects
 * (currentTime as local field 0, state as local field 1) arrive in onFieldChange, which sets bits
 * in mDirtyFlags. The rebind then runs executeBindings, which takes and clears those bits and
 * refreshes only the views whose mask overlaps them. Bit 0x80 means a full refresh and is part of
 * every mask used.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R$dimen;
import com.selderix.acc.design.util.BindingKt;

public class AdapterProviderBindingImpl extends AdapterProviderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The field starts with all bits set, but the constructor's invalidateAll replaces it with
     * 0x80 before any pass. Access is guarded by this. Bits 0x1 and 0x10 follow currentTime, bits
     * 0x2, 0x20 and 0x40 follow state, and 0x80 is a full refresh.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.view.View mboundView4;
    @NonNull
    public final android.widget.ProgressBar mboundView7;

    public AdapterProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array with the root at index 0. With no id table, the views
        // are found through their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AdapterProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observable slots handled in onFieldChange.
        // Slots 3, 5 and 6 go to the base class views.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Each mapped view's tag is cleared once it has been placed in the bindings array.
        this.elapsedView.setTag(null);
        this.endView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.updateView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x80 alone reaches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x80L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change was recorded and a rebind is needed.
        // An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((com.selderix.acc.design.ui.ObservableCurrentTime) object, fieldId);
            case 1 :
                return onChangeState((com.selderix.acc.design.model.ProviderState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentTime(com.selderix.acc.design.ui.ObservableCurrentTime CurrentTime, int fieldId) {
        // BR._all means the whole object changed, so bit 0x1 reaches every mask that reads
        // currentTime. A change to value alone sets 0x10, which only the elapsed-time mask 0xb3
        // contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeState(com.selderix.acc.design.model.ProviderState State, int fieldId) {
        // A full state change sets 0x2, which is in the elapsed-time, visibility and click masks.
        // An updatedAt change (0x20) refreshes only the elapsed text, and an updating change
        // (0x40) refreshes only the visibility, focus and click bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.updatedAt) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.updating) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being set marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long stateUpdatedAt = 0;
        android.view.View.OnClickListener update = mUpdate;
        java.lang.String stateToStringAdapterProviderDescription = null;
        com.selderix.acc.design.ui.ObservableCurrentTime currentTime = mCurrentTime;
        java.lang.String providerName = null;
        com.selderix.acc.design.model.ProviderState state = mState;
        long currentTimeValue = 0;
        boolean stateUpdating = false;
        com.github.kr328.clash.core.model.Provider provider = mProvider;
        java.lang.String computeElapsedIntervalElapsedView = null;
        int stateUpdatingViewGONEViewVISIBLE = 0;
        boolean stateUpdatingEndViewAndroidxDatabindingViewDataBindingSafeUnboxStateUpdating = false;
        int stateUpdatingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xb3L) != 0) {

                // With a null currentTime the value stays 0.
                if (currentTime != null) {
                    // read currentTime.value
                    currentTimeValue = currentTime.getValue();
                }
        }
        // Bit 0x8 together with the full-refresh bit gates the provider reads. I18nKt.type is
        // called even when provider is null, while the name then stays null.
        if ((dirtyFlags & 0x88L) != 0) {
                // read I18nKt.type(provider, context)
                stateToStringAdapterProviderDescription = com.selderix.acc.design.util.I18nKt.type(provider, getRoot().getContext());
                if (provider != null) {
                    // read provider.name
                    providerName = provider.getName();
                }
        }
        // 0xf7 is the union of the elapsed-time mask 0xb3 and the updating mask 0xc6, so state is
        // read only when one of them applies.
        if ((dirtyFlags & 0xf7L) != 0) {


                if ((dirtyFlags & 0xb3L) != 0) {
                        // Worked case: a value of 10000 and an updatedAt of 4000 give 6000, which
                        // is formatted with the root context. A null state leaves updatedAt at 0,
                        // so the raw current value is formatted.
                        if (state != null) {
                                // read state.updatedAt
                                stateUpdatedAt = state.getUpdatedAt();
                        }
                        // read currentTime.value - state.updatedAt
                        stateUpdatedAt = currentTimeValue - stateUpdatedAt;
                        // read IntervalKt.elapsedIntervalString(currentTimeValue - state.updatedAt, context)
                        computeElapsedIntervalElapsedView = com.selderix.acc.design.util.IntervalKt.elapsedIntervalString(stateUpdatedAt, getRoot().getContext());
                }
                if ((dirtyFlags & 0xc6L) != 0) {

                        // With a null state, updating stays false, so the idle arrangement is
                        // shown.
                        if (state != null) {
                                // read state.updating
                                stateUpdating = state.getUpdating();
                        }
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(stateUpdating) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xc2L) != 0) {
                        // read state.updating ? View.VISIBLE : View.GONE
                        stateUpdatingViewVISIBLEViewGONE = ((stateUpdating) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read state.updating ? View.GONE : View.VISIBLE
                        stateUpdatingViewGONEViewVISIBLE = ((stateUpdating) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                        // read state.updating ? false : true
                        stateUpdatingEndViewAndroidxDatabindingViewDataBindingSafeUnboxStateUpdating = ((stateUpdating) ? (false) : (true));
                }
        }
        if ((dirtyFlags & 0xb3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedView, computeElapsedIntervalElapsedView);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // endView loses focusability during an update and gets it back afterwards.
                this.endView.setFocusable(stateUpdatingEndViewAndroidxDatabindingViewDataBindingSafeUnboxStateUpdating);
                this.mboundView7.setVisibility(stateUpdatingViewVISIBLEViewGONE);
                this.updateView.setVisibility(stateUpdatingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

                // setOnClick attaches update and sets clickable from the same flag, so endView
                // ignores taps while updating. Bit 0x4 is also in this mask, so a new listener
                // gets applied.
                ViewBindingAdapter.setOnClick(this.endView, update, stateUpdatingEndViewAndroidxDatabindingViewDataBindingSafeUnboxStateUpdating);
        }
        if ((dirtyFlags & 0x88L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, providerName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stateToStringAdapterProviderDescription);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Only a full refresh sets the minimum height, to 1.5 times
                // item_tailing_component_size; for example, a 48px dimension gives 72px.
                BindingKt.bindMinHeight(this.mboundView4, this.mboundView4.getResources().getDimension(R$dimen.item_tailing_component_size) * 1.5f);
        }
    }
}
