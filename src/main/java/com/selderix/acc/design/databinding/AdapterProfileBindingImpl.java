/*
 * Binds a Profile, an observable current time and two click listeners to a profile row: name,
 * active radio button, type label, usage and quota text, expiry date, progress bar and a
 * time-since-update label. Changes raise bits in mDirtyFlags. executeBindings takes the bits,
 * derives each displayed value from the profile fields and writes only the views whose inputs
 * changed. currentTime is registered as observed field 0, so a change to its value re-runs only
 * the elapsed-time branch, while a profile change re-derives the whole row. The flag mapping at
 * the end lists each bit's meaning.
 */
package com.selderix.acc.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selderix.acc.design.BR;
import com.selderix.acc.design.R;
import com.selderix.acc.design.ui.ObservableCurrentTime;
import com.selderix.acc.design.util.I18nKt;
import com.selderix.acc.design.util.IntervalKt;
import com.github.kr328.clash.service.model.Profile;

public class AdapterProfileBindingImpl extends AdapterProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.ProgressBar mboundView7;

    /**
     * Locates ten view slots. The local field count of 1 passed by the main constructor reserves
     * the single observed field that currentTime uses.
     */
    public AdapterProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AdapterProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at indices 8, 1, 9 and 0 go to the superclass and are reached below through
        // its named view fields. Indices 2 to 7 are held in this class.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[8]
                , (android.widget.RadioButton) bindings[1]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[0]
                );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        elapsedView.setTag(null);
        iconView.setTag(null);
        menuView.setTag(null);
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit and is part of every mask tested in
                // executeBindings (0x35, 0x24, 0x22 and 0x28), so setting it refreshes every view.
                mDirtyFlags = 0x20L;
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
        // Only local field 0, the registered currentTime, is observed. Any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentTime((com.selderix.acc.design.ui.ObservableCurrentTime) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentTime(com.selderix.acc.design.ui.ObservableCurrentTime CurrentTime, int fieldId) {
        // A change of the whole object sets 0x1 and a change of its value property sets 0x10. Both
        // bits lie only in mask 0x35, so either one recomputes just the elapsed text unless
        // profile bits are also set.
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass leave its
            // bits for the next pass. Bits from 0x40 upward are added to this local copy below, to
            // record which ternary branches need computing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works with one profile, one
        // time object and one pair of listeners.
        View.OnClickListener menu = mMenu;
        boolean profileDownloadGtOne = false;
        java.lang.String profileExpireToDateStr = null;
        Profile profile = mProfile;
        int profileExpireEqualsZeroViewGONEViewVISIBLE = 0;
        long currentTimeValue = 0;
        long profileTotalDividedBy1000 = 0;
        java.lang.String profileDownloadUploadToBytesStringSlash = null;
        ObservableCurrentTime currentTime = mCurrentTime;
        int profileDownloadUploadProgress = 0;
        long profileUpdatedAt = 0;
        java.lang.String profileExpireText = null;
        boolean profileActive = false;
        int profileTotalLtTwoViewGONEViewVISIBLE = 0;
        boolean profileExpireGtZero = false;
        boolean profileTotalGtOne = false;
        java.lang.String elapsedText = null;
        Profile.Type profileType = null;
        java.lang.String profileTypeUnsaved = null;
        long profileExpire = 0;
        View.OnClickListener clicked = mClicked;
        java.lang.String profileName = null;
        int profileDownloadLtTwoViewGONEViewVISIBLE = 0;
        java.lang.String profileTotalToBytesString = null;
        long profileDownload = 0;
        java.lang.String profileUsageText = null;
        java.lang.String profileTypeString = null;
        boolean profilePending = false;
        int profileProgress = 0;
        long profileTotal = 0;
        java.lang.String profileTypeText = null;
        long profileUploadLong = 0;
        java.lang.String profileTotalText = null;

        // Mask 0x35 covers currentTime (0x1), profile (0x4), currentTime.value (0x10) and
        // invalidation (0x20). For example, a clock tick sets only 0x10. This block then reads
        // updatedAt and the time and rebuilds elapsedText, while the inner 0x24 block is skipped.
        // No branch bits get set, so only elapsedView is written.
        if ((dirtyFlags & 0x35L) != 0) {
                if (profile != null) {
                    // read profile.updatedAt
                    profileUpdatedAt = profile.getUpdatedAt();
                }
                // Ties local field 0 to the object now held in mCurrentTime, so that object's
                // changes reach onFieldChange as local field 0.
                updateRegistration(0, currentTime);

                // A null time or null profile leaves its value at 0, so the interval is computed
                // from whichever value is present.
                if (currentTime != null) {
                    // read currentTime.value
                    currentTimeValue = currentTime.getValue();
                }
                // read elapsedIntervalString(currentTime.value - profile.updatedAt, getRoot().getContext())
                elapsedText = IntervalKt.elapsedIntervalString(currentTimeValue - profileUpdatedAt, getRoot().getContext());
            // Mask 0x24 means the profile changed or a full invalidation happened. Only then are
            // the profile fields re-read and the branch bits chosen.
            if ((dirtyFlags & 0x24L) != 0) {

                    if (profile != null) {
                        // read profile.active
                        profileActive = profile.getActive();
                        // read profile.expire
                        profileExpire = profile.getExpire();
                        // read profile.name
                        profileName = profile.getName();
                        // read profile.download
                        profileDownload = profile.getDownload();
                        // read profile.pending
                        profilePending = profile.getPending();
                        // read profile.total
                        profileTotal = profile.getTotal();
                    }
                if((dirtyFlags & 0x24L) != 0) {
                    // Each test below sets one bit of a pair to record which side of a ternary
                    // applies, so later blocks compute only the value that side uses. Here 0x80000
                    // selects the unsaved-type label and 0x40000 selects the plain type.
                    if(profilePending) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read profile.expire == 0
                boolean profileExpireEqualsZero = profileExpire == 0;
                // read profile.expire > 0
                profileExpireGtZero = profileExpire > 0;
                // read profile.download > 1
                profileDownloadGtOne = profileDownload > 1;
                // read profile.download < 2
                boolean profileDownloadLtTwo = profileDownload < 2;
                // read profile.total > 1
                profileTotalGtOne = profileTotal > 1;
                // read profile.total < 2
                boolean profileTotalLtTwo = profileTotal < 2;
                if((dirtyFlags & 0x24L) != 0) {
                    if(profileExpireEqualsZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // 0x200 is set only when expire is positive, so toDateStr runs only for a positive
                // expire. An expire of 0 or below sets 0x100, and the expiry text stays empty.
                if((dirtyFlags & 0x24L) != 0) {
                    if(profileExpireGtZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(profileDownloadGtOne) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(profileDownloadLtTwo) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A total above 1 sets both 0x20000 (progress) and 0x200000 (total bytes text).
                // Otherwise 0x10000 and 0x100000 are set, which leaves progress at 0 and the text
                // empty.
                if((dirtyFlags & 0x24L) != 0) {
                    if(profileTotalGtOne) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(profileTotalLtTwo) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read profile.expire == 0 ? View.GONE : View.VISIBLE
                profileExpireEqualsZeroViewGONEViewVISIBLE = profileExpireEqualsZero ? View.GONE : View.VISIBLE;
                // read profile.download < 2 ? View.GONE : View.VISIBLE
                profileDownloadLtTwoViewGONEViewVISIBLE = profileDownloadLtTwo ? View.GONE : View.VISIBLE;
                // read profile.total < 2 ? View.GONE : View.VISIBLE
                profileTotalLtTwoViewGONEViewVISIBLE = profileTotalLtTwo ? View.GONE : View.VISIBLE;
            }
        }
        // 0x200 is set only inside the 0x24 block, where profileExpire was read for this pass.
        if ((dirtyFlags & 0x200L) != 0) {
                // read toDateStr(profile.expire)
                profileExpireToDateStr = I18nKt.toDateStr(profileExpire);
        }
        // Integer division. Progress is the used bytes over total/1000. For example, total 2000000
        // and used 500000 give 500000 / 2000 = 250 for toProgress. A total under 1000 bytes divides
        // by 1 instead of by zero.
        if ((dirtyFlags & 0x20000L) != 0) {
                // read profile.total / 1000
                profileTotalDividedBy1000 = Math.max(profileTotal / 1000, 1);
        }
        // One bit of the 0xc0000 pair is set whenever the 0x24 block ran, so the type string is
        // rebuilt on each profile change. A null profile passes a null type to toString.
        if ((dirtyFlags & 0xc0000L) != 0) {
                if (profile != null) {
                    // read profile.type
                    profileType = profile.getType();
                }
                // read toString(profile.type, getRoot().getContext())
                profileTypeString = I18nKt.toString(profileType, getRoot().getContext());
            // When pending is true, the type string is wrapped in the format_type_unsaved
            // resource, fetched through mboundView3's resources.
            if ((dirtyFlags & 0x80000L) != 0) {
                    // read getString(R.string.format_type_unsaved, toString(profile.type, getRoot().getContext()))
                    profileTypeUnsaved = mboundView3.getResources().getString(R.string.format_type_unsaved, profileTypeString);
            }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                // read toBytesString(profile.total)
                profileTotalToBytesString = I18nKt.toBytesString(profileTotal);
        }
        // Upload is read only when the usage text (0x8000) or the progress (0x20000) needs the
        // download-plus-upload sum. For example, download 300 and upload 200 give 500, which is
        // shown as toBytesString(500) followed by a slash.
        if ((dirtyFlags & 0x28000L) != 0) {
                if (profile != null) {
                    // read profile.upload
                    profileUploadLong = profile.getUpload();
                }
                // read profile.download + profile.upload
                long profileDownloadUpload = profileDownload + profileUploadLong;
            if ((dirtyFlags & 0x8000L) != 0) {
                    // read toBytesString(profile.download + profile.upload) + "/"
                    profileDownloadUploadToBytesStringSlash = I18nKt.toBytesString(profileDownloadUpload) + "/";
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                    // read toProgress((profile.download + profile.upload) / (profile.total / 1000))
                    profileDownloadUploadProgress = I18nKt.toProgress(profileDownloadUpload / profileTotalDividedBy1000);
            }
        }
        // Each ternary picks either its branch value computed above or a default. A side whose bit
        // was not set was never computed and stays null or 0, but that side is also never chosen
        // here.
        if ((dirtyFlags & 0x24L) != 0) {
                // read profile.expire > 0 ? toDateStr(profile.expire) : ""
                profileExpireText = profileExpireGtZero ? profileExpireToDateStr : "";
                // read profile.download > 1 ? toBytesString(profile.download + profile.upload) + "/" : ""
                profileUsageText = profileDownloadGtOne ? profileDownloadUploadToBytesStringSlash : "";
                // read profile.total > 1 ? toProgress(...) : 0
                profileProgress = profileTotalGtOne ? profileDownloadUploadProgress : 0;
                // read profile.pending ? getString(R.string.format_type_unsaved, ...) : toString(profile.type, ...)
                profileTypeText = profilePending ? profileTypeUnsaved : profileTypeString;
                // read profile.total > 1 ? toBytesString(profile.total) : ""
                profileTotalText = profileTotalGtOne ? profileTotalToBytesString : "";
        }
        // elapsedView is written on any time or profile change, separately from the other views.
        if ((dirtyFlags & 0x35L) != 0) {
            TextViewBindingAdapter.setText(this.elapsedView, elapsedText);
        }
        // Visibility example: download 1 hides both mboundView4 and mboundView5, total 1 hides the
        // progress bar and leaves its progress at 0, and expire 0 hides mboundView6.
        if ((dirtyFlags & 0x24L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.iconView, profileActive);
            TextViewBindingAdapter.setText(this.mboundView2, profileName);
            TextViewBindingAdapter.setText(this.mboundView3, profileTypeText);
            this.mboundView4.setVisibility(profileDownloadLtTwoViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView4, profileUsageText);
            this.mboundView5.setVisibility(profileDownloadLtTwoViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, profileTotalText);
            this.mboundView6.setVisibility(profileExpireEqualsZeroViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView6, profileExpireText);
            this.mboundView7.setVisibility(profileTotalLtTwoViewGONEViewVISIBLE);
            this.mboundView7.setProgress(profileProgress);
        }
        // The menu listener (0x2) and the row click listener (0x8) are applied under their own
        // masks, so replacing one leaves the rest of the row untouched.
        if ((dirtyFlags & 0x22L) != 0) {
            this.menuView.setOnClickListener(menu);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.rootView.setOnClickListener(clicked);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentTime
        flag 1 (0x2L): menu
        flag 2 (0x4L): profile
        flag 3 (0x8L): clicked
        flag 4 (0x10L): currentTime.value
        flag 5 (0x20L): null
        flag 6 (0x40L): profile.expire == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): profile.expire == 0 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): profile.expire > 0 ? toDateStr(profile.expire) : ""
        flag 9 (0x200L): profile.expire > 0 ? toDateStr(profile.expire) : ""
        flag 10 (0x400L): profile.total < 2 ? View.GONE : View.VISIBLE
        flag 11 (0x800L): profile.total < 2 ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): profile.download < 2 ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): profile.download < 2 ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): profile.download > 1 ? toBytesString(profile.download + profile.upload) + "/" : ""
        flag 15 (0x8000L): profile.download > 1 ? toBytesString(profile.download + profile.upload) + "/" : ""
        flag 16 (0x10000L): profile.total > 1 ? toProgress(...) : 0
        flag 17 (0x20000L): profile.total > 1 ? toProgress(...) : 0
        flag 18 (0x40000L): profile.pending ? format_type_unsaved : toString(profile.type)
        flag 19 (0x80000L): profile.pending ? format_type_unsaved : toString(profile.type)
        flag 20 (0x100000L): profile.total > 1 ? toBytesString(profile.total) : ""
        flag 21 (0x200000L): profile.total > 1 ? toBytesString(profile.total) : ""
    flag mapping end*/
}
