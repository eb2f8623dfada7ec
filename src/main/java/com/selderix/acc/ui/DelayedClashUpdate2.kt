/*
 * Waits 15 seconds, then calls the activity's clashViewModel.update(0).
 */
package com.selderix.acc.ui

import kotlinx.coroutines.delay

/** 延迟 15 秒后刷新 Clash */
internal suspend fun delayedClashUpdate2(activity: MainActivity) {
    delay(15000)
    activity.clashViewModel.update(0)
}
