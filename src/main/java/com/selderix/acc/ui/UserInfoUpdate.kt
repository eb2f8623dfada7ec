/*
 * For a positive user-info timestamp, reloads user info and starts the expiry-sync and end-time
 * checks in parallel. It then resets the stored timestamp to zero.
 */
package com.selderix.acc.ui

import androidx.lifecycle.lifecycleScope
import com.library.base.DataStoreManager
import kotlinx.coroutines.launch

internal suspend fun MainActivity.onUserInfoUpdated(timestamp: Long) {
    if (timestamp > 0) {

        cusServiceViewModel1?.setUserInfo(this)

        //服务同步检测
        lifecycleScope.launch {
            checkMemberExpiry(this)
        }
        //会员过期
        lifecycleScope.launch {
            checkEndTime()
        }

        DataStoreManager.getInstance().updateUserInfoUpdateByTime(0)
    }
}
