/*
 * Binds one LogMessage to a row of three text views: the level name, the formatted time and the
 * message text. setMessage and invalidateAll raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads the message once and
 * writes all three texts. onFieldChange never marks anything, so only the setter or a full
 * invalidation causes a refresh.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.util.I18nKt;

public class AdapterLogMessageBindingImpl extends AdapterLogMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    /**
     * Locates the layout's four views into a four-slot array and hands it to the main constructor,
     * which reserves no observed fields.
     */
    public AdapterLogMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AdapterLogMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // Each setTag(null) clears the tag that mapBindings used to find the view, once the view
        // is held in a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
                // Bit 0x2 is the full-invalidation bit. executeBindings tests mask 0x3, so this
                // bit alone refreshes every text, even when no message has been set.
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
        // Any other id returns false, so the caller can tell the value was not taken. Passing a
        // value of the wrong type for message fails the cast with a ClassCastException.
        if (BR.message == variableId) {
            setMessage((com.github.kr328.clash.core.model.LogMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.github.kr328.clash.core.model.LogMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
                // Bit 0x1 marks the message as changed. It is ORed in, so a pending 0x2
                // invalidation is kept rather than overwritten.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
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
            // The bits are copied and cleared in one locked step. A setter that runs during this
            // pass then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageLevelName = null;
        java.util.Date messageTime = null;
        java.lang.String messageTimeFormat = null;
        com.github.kr328.clash.core.model.LogMessage.Level messageLevel = null;
        java.lang.String messageMessage = null;
        com.github.kr328.clash.core.model.LogMessage message = mMessage;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message, the level, time and text all stay null, so all three views
                // get null text. The null time is still passed to format.
                if (message != null) {
                    // read message.level
                    messageLevel = message.getLevel();
                    // read message.time
                    messageTime = message.getTime();
                    // read message.message
                    messageMessage = message.getMessage();
                }


                if (messageLevel != null) {
                    // read message.level.name()
                    messageLevelName = messageLevel.name();
                }
                // read format(message.time, getRoot().getContext(), false, true)
                messageTimeFormat = I18nKt.format(messageTime, getRoot().getContext(), false, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageTimeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageMessage);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
