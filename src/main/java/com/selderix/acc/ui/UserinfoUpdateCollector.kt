/*
 * On a positive inactive time, shows a membership-expired toast on the UI thread, refreshes user
 * info and resets the stored value to 0.
 */
package com.selderix.acc.ui

import com.selderix.acc.R
import com.selderix.acc.util.ToastUtils
import com.library.base.DataStoreManager

class UserinfoUpdateCollector(
    private val activity: MainActivity
) {
    suspend operator fun invoke(inactiveTime: Long) {
        // A zero or negative value does nothing, and that includes the 0 written back below.
        if (inactiveTime > 0L) {
            activity.binding?.root?.post {
                ToastUtils.toast(activity.getString(R.string.membership_expired))
            }
            activity.cusServiceViewModel1?.setUserInfo(activity)
            DataStoreManager.getInstance().updateUserinfoUpdateByInactive(0L)
        }
    }
}
