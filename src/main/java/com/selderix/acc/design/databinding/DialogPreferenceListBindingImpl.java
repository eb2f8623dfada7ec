/*
 * Binds the preference-list dialog so that its root CoordinatorLayout is padded by the insets of
 * an observable Surface. setSurface registers the Surface in local field slot 0. When the Surface
 * reports a change, onFieldChange routes it to onChangeSurface, which sets a dirty bit.
 * executeBindings then reads the four inset values and applies them as relative padding. The six
 * id-only views are only handed to the base class and get no bindings here.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R;
import com.selderix.acc.design.ui.Insets;
import com.selderix.acc.design.ui.Surface;

public class DialogPreferenceListBindingImpl extends DialogPreferenceListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.new_view, 2);
        sViewsWithIds.put(R.id.main_list, 3);
        sViewsWithIds.put(R.id.reset_view, 4);
        sViewsWithIds.put(R.id.cancel_view, 5);
        sViewsWithIds.put(R.id.ok_view, 6);
    }
    // views
    public final CoordinatorLayout mboundView0;

    public DialogPreferenceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogPreferenceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot that setSurface uses. The casts pick views by the slots
        // above, so bindings[5] is cancel_view and bindings[3] is main_list.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[2]
            , (Button) bindings[6]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so a full invalidate reapplies the padding.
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
    public void setSurface(Surface Surface) {
        // Moves the change listener from the previous Surface, if there is one, to this one before
        // storing it.
        updateRegistration(0, Surface);
        this.mSurface = Surface;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.surface);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeSurface((Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSurface(Surface Surface, int fieldId) {
        // BR._all means any property may have changed. Returning true tells the framework a rebind
        // is needed, while any other Surface property returns false and leaves the padding
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int surfaceInsetsStart = 0;
        int surfaceInsetsTop = 0;
        int surfaceInsetsEnd = 0;
        int surfaceInsetsBottom = 0;
        Insets surfaceInsets = null;
        Surface surface = mSurface;

        // Bits 0x1 (a new Surface), 0x2 (changed insets) and 0x4 (invalidate) all lead to the same
        // reread.
        if ((dirtyFlags & 0x7L) != 0) {
            if (surface != null) {
                surfaceInsets = surface.getInsets();
            }
            // With no Surface or no insets, all four paddings fall to 0.
            if (surfaceInsets != null) {
                surfaceInsetsStart = surfaceInsets.getStart();
                surfaceInsetsTop = surfaceInsets.getTop();
                surfaceInsetsBottom = surfaceInsets.getBottom();
                surfaceInsetsEnd = surfaceInsets.getEnd();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Start and end are relative sides, so in a right-to-left layout start is the right
            // edge. Example: insets of start 0, top 48, end 0, bottom 96 pad only the top and
            // bottom.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, surfaceInsetsStart);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, surfaceInsetsTop);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, surfaceInsetsEnd);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, surfaceInsetsBottom);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
