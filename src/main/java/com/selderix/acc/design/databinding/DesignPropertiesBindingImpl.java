/*
 * Binds the profile properties screen to a Profile, a PropertiesDesign (mSelf), a processing flag
 * and the design's Surface insets, and redraws only the parts whose dirty bits are set. Changes
 * mark bits in mDirtyFlags under a lock, as invalidateAll and onChangeSurface do, and
 * requestRebind then leads to executeBindings. That method snapshots and clears the bits, then
 * recomputes and applies only the values those bits gate. Clicks on the five action views all come
 * back through _internalCallbackOnClick, keyed by a small id, and are forwarded to mSelf when it
 * is set.
 */
package com.selderix.acc.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R;

/**
 * Implements the callback Listener so the five click listeners can share one dispatch method,
 * _internalCallbackOnClick.
 */
public class DesignPropertiesBindingImpl extends DesignPropertiesBinding implements com.selderix.acc.design.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but take no bound value, and each has a fixed slot in the
        // bindings array: 10 is the scroll root, 11 the tips text and 12 the action layout. The
        // constructor passes them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_root, 10);
        sViewsWithIds.put(R.id.tips, 11);
        sViewsWithIds.put(R.id.action_layout, 12);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.selderix.acc.design.view.ActionTextField mboundView2;
    @NonNull
    public final com.selderix.acc.design.view.ActionTextField mboundView3;
    @NonNull
    public final com.selderix.acc.design.view.ActionTextField mboundView4;
    @NonNull
    public final com.selderix.acc.design.view.ActionLabel mboundView5;
    @NonNull
    public final android.widget.RelativeLayout mboundView7;
    @NonNull
    public final android.widget.ProgressBar mboundView8;
    @NonNull
    public final android.widget.ImageView mboundView9;
    // listeners
    public final android.view.View.OnClickListener mCallback21;
    public final android.view.View.OnClickListener mCallback19;
    public final android.view.View.OnClickListener mCallback20;
    public final android.view.View.OnClickListener mCallback22;
    public final android.view.View.OnClickListener mCallback18;

    public DesignPropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into 13 slots, indices 0 through 12, which covers the
        // highest slot used here (12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DesignPropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the Surface, at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[12]
            , (com.selderix.acc.design.view.ActivityBarLayout) bindings[6]
            , (com.selderix.acc.design.view.ObservableScrollView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Each bound view's tag is cleared once mapBindings has picked the view out of bindings.
        this.activityBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.selderix.acc.design.view.ActionTextField) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selderix.acc.design.view.ActionTextField) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selderix.acc.design.view.ActionTextField) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selderix.acc.design.view.ActionLabel) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 4);
        // Each listener carries the id that _internalCallbackOnClick switches on: 1 is name, 2
        // URL, 3 interval, 4 browse files and 5 commit.
        mCallback19 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.selderix.acc.design.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the views are filled and the click listeners installed
        // without waiting for a property change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It is part of every mask in executeBindings (0x22,
                // 0x35, 0x28 and 0x20 alone), so one pass refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. This binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is where executeBindings registers the Surface. Changes reported under any other
        // id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSurface((com.selderix.acc.design.ui.Surface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSurface(com.selderix.acc.design.ui.Surface Surface, int fieldId) {
        // BR._all means the whole Surface changed and sets 0x1, while an insets-only change sets
        // 0x10. Both fall inside mask 0x35, so either one re-reads the insets and re-applies the
        // padding. Returning true asks the base class for a rebind, and other property ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.insets) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and is bound on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long interval = 0;
        java.lang.String intervalMinutesStringFormat = null;
        java.lang.String contentInterval = null;
        // The profile, mSelf and the processing flag are read once into locals, so the whole pass
        // works from one set of values.
        com.github.kr328.clash.service.model.Profile profile = mProfile;
        com.selderix.acc.design.ui.Insets surfaceInsets = null;
        int progressBarGoneProcessing = 0;
        int updateViewViewVISIBLEInt0 = 0;
        com.selderix.acc.design.ui.Surface surface = null;
        boolean typeFile = false;
        boolean intervalLongVal0 = false;
        int insetsStart = 0;
        int insetsTop = 0;
        int insetsEnd = 0;
        int insetsBottom = 0;
        int surfaceJavaLangObjectNull = 0;
        com.selderix.acc.design.PropertiesDesign mSelf = this.mSelf;
        boolean processing = mProcessing;
        java.lang.String profileSource = null;
        float contentLayoutPaddingTop = 0;
        com.github.kr328.clash.service.model.Profile.Type profileType = null;
        java.lang.String profileName = null;

        // Bit 0x2 or a full rebind re-reads the profile. A null profile leaves interval at 0, so
        // the interval shows as disabled and the name and source are set to null.
        if ((dirtyFlags & 0x22L) != 0) {



                if (profile != null) {
                    // read profile.interval
                    interval = profile.getInterval();
                    // read profile.source
                    profileSource = profile.getSource();
                    // read profile.type
                    profileType = profile.getType();
                    // read profile.name
                    profileName = profile.getName();
                }


                // read profile.interval == 0L
                intervalLongVal0 = (interval) == (0L);
            // 0x800 marks the disabled text and 0x400 the minutes text. Only 0x400 is tested
            // below, so the minutes string is formatted only when the interval is nonzero.
            if((dirtyFlags & 0x22L) != 0) {
                if(intervalLongVal0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read profile.type != Profile.Type.File
                typeFile = (profileType) != (com.github.kr328.clash.service.model.Profile.Type.File);
        }
        if ((dirtyFlags & 0x35L) != 0) {





                // A null mSelf leaves surface null. updateRegistration then drops any earlier
                // Surface registration, and every padding value stays 0.
                if (mSelf != null) {
                    // read Self.surface
                    surface = mSelf.getSurface();
                }
                // Registering again on each pass follows a replaced Surface object, so later
                // onChangeSurface calls concern the current one.
                updateRegistration(0, surface);


                if (surface != null) {
                    // read Surface.insets
                    surfaceInsets = surface.getInsets();
                }


                // Missing insets leave all four values at 0. The content top padding adds the
                // toolbar height in pixels to the top inset: for example, a top inset of 24 and a
                // toolbar height of 56 give 80, so the content starts below both.
                if (surfaceInsets != null) {
                    // read Surface.insets.start
                    insetsStart = surfaceInsets.getStart();
                    // read Surface.insets.top
                    insetsTop = surfaceInsets.getTop();
                    // read Surface.insets.end
                    insetsEnd = surfaceInsets.getEnd();
                    // read Surface.insets.bottom
                    insetsBottom = surfaceInsets.getBottom();
                }


                // read (Surface.insets.top) + (@dimen/toolbar_height)
                contentLayoutPaddingTop = ((float)(insetsTop)) + (((float)(mboundView1.getResources().getDimension(R.dimen.toolbar_height))));
        }
        if ((dirtyFlags & 0x28L) != 0) {


                if ((dirtyFlags & 0x28L) != 0) {
                    // While processing, the progress bar is shown and the update image hidden;
                    // otherwise the reverse. Exactly one of the two is visible.
                    if(processing) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read processing ? View.GONE : View.VISIBLE
                updateViewViewVISIBLEInt0 = (processing) ? View.GONE : View.VISIBLE;
                // read processing ? View.VISIBLE : View.GONE
                progressBarGoneProcessing = (processing) ? View.VISIBLE : View.GONE;

        }
        // The interval is divided by 1000 and then by 60 using long integer division, so 3600000
        // gives 60 and 90000 gives 1, because the remainder is dropped.
        if ((dirtyFlags & 0x400L) != 0) {


                // read mboundView4.getResources().getString(R.string.format_minutes, Long.valueOf(profile.interval / 1000 / 60))
                intervalMinutesStringFormat = mboundView4.getResources().getString(R.string.format_minutes, java.lang.Long.valueOf(interval / 1000L / 60L));
        }
        // A zero interval shows the disabled string. In that case intervalMinutesStringFormat is
        // still null and goes unused.
        if ((dirtyFlags & 0x22L) != 0) {



                // read intervalLongVal0 ? @string/disabled : @string/format_minutes
                contentInterval = (intervalLongVal0) ? mboundView4.getResources().getString(R.string.disabled) : intervalMinutesStringFormat;
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // The top inset pads the activity bar, the start and end insets pad the root
            // coordinator, and the content layout gets the combined top value plus the bottom
            // inset.
            ViewBindingAdapter.
             setPaddingTop(this.activityBarLayout
                    , insetsTop);
            ViewBindingAdapter.
             setPaddingStart(this.mboundView0
                    , insetsStart);
            ViewBindingAdapter.
             setPaddingEnd(this.mboundView0
                    , insetsEnd);
            ViewBindingAdapter.
             setPaddingTop(this.mboundView1
                    , contentLayoutPaddingTop);
            ViewBindingAdapter.
             setPaddingBottom(this.mboundView1
                    , insetsBottom);

        }
        // The listeners are fixed fields that never change, so only a full rebind needs to install
        // them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback18);
            this.mboundView3.setOnClickListener(mCallback19);
            this.mboundView4.setOnClickListener(mCallback20);
            this.mboundView5.setOnClickListener(mCallback21);
            this.mboundView9.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView2.setText(profileName);
            // typeFile is true for every type other than File, including a null type, so the URL
            // and interval fields are enabled only then.
            this.mboundView3.setEnabled(typeFile);
            this.mboundView3.setText(profileSource);
            this.mboundView4.setEnabled(typeFile);
            this.mboundView4.setText(contentInterval);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView8.setVisibility(progressBarGoneProcessing);
            // mboundView9 is also the commit button (callback 5), so it cannot be clicked while it
            // is hidden during processing.
            this.mboundView9.setVisibility(updateViewViewVISIBLEInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mSelf once and calls it only when it is non-null, so a click that
        // arrives before a design is set does nothing.
        switch(sourceId) {
            case 1: {
                // Self != null
                boolean selfJavaLangObjectNull = false;
                // Self
                com.selderix.acc.design.PropertiesDesign self = mSelf;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.inputName();
                }
                break;
            }
            case 2: {
                // Self != null
                boolean selfJavaLangObjectNull = false;
                // Self
                com.selderix.acc.design.PropertiesDesign self = mSelf;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.inputUrl();
                }
                break;
            }
            case 3: {
                // Self != null
                boolean selfJavaLangObjectNull = false;
                // Self
                com.selderix.acc.design.PropertiesDesign self = mSelf;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.inputInterval();
                }
                break;
            }
            case 4: {
                // Self != null
                boolean selfJavaLangObjectNull = false;
                // Self
                com.selderix.acc.design.PropertiesDesign self = mSelf;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.requestBrowseFiles();
                }
                break;
            }
            case 5: {
                // Self != null
                boolean selfJavaLangObjectNull = false;
                // Self
                com.selderix.acc.design.PropertiesDesign self = mSelf;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.requestCommit();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
