/*
 * On a positive exhausted time, shows a toast on the UI thread, refreshes user info and then
 * stores 0 back.
 */
package com.selderix.acc.ui

import com.selderix.acc.R
import com.selderix.acc.util.ToastUtils
import com.library.base.DataStoreManager

class ExhaustedTimeCollector(
    private val activity: MainActivity
) {
    suspend operator fun invoke(exhaustedTime: Long) {
        // A zero or negative value does nothing, and that includes the 0 this method writes back.
        if (exhaustedTime > 0L) {
            activity.binding?.root?.post {
                ToastUtils.toast(activity.getString(R.string.data_used_up))
            }
            activity.cusServiceViewModel1?.setUserInfo(activity)
            // Because 0 is stored, a later read of this value skips the branch, so the notice is
            // not repeated.
            DataStoreManager.getInstance().updateExhaustedTime(0L)
        }
    }
}
