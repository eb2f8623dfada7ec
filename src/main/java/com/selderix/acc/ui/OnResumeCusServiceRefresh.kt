/*
 * After 15 seconds, refreshes user info, sets a flag and refreshes Clash if the shown end time
 * reads as expired, then starts the expiry check.
 */
package com.selderix.acc.ui

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** [MainActivity.onResume] 中启动的协程：刷新用户信息并检查会员状态 */
internal suspend fun onResumeCusServiceRefresh(activity: MainActivity) {
    delay(15000)
    activity.cusServiceViewModel1?.setUserInfo(activity)
    // A null binding gives null here, which never matches the expired string.
    val remain = activity.binding?.lyMain?.endTime?.text
    if (remain == activity.getString(R.string.membership_expired)) {
        SPUtils.getInstance().put("subLinkLoadFail", true)
        activity.lifecycleScope.launch { expiredClashUpdate(activity) }
    }
    activity.lifecycleScope.launch { onResumeExpiryCheck(activity) }
}
