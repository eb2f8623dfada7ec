/*
 * Refreshes all profiles at most once per interval, using a timestamp saved in preferences, then
 * records the refresh time.
 */
package com.selderix.acc.vm

import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.outside.util.withProfile
import com.library.base.DataStoreManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

suspend fun ClashViewModel.updateClashAction(inInterval: Long) {
    // 获取当前系统时间的毫秒数
    val currentTime = System.currentTimeMillis()
    // 将间隔秒数转换为毫秒
    val threeMinutesInMillis = TimeUnit.SECONDS.toMillis(inInterval)
    // A missing timestamp reads as 0, so the first call always updates.
    lastUpdateTime = SPUtils.getInstance().getLong("clash_update_time", 0L)
    // With inInterval 180 (180000 ms), a call 120000 ms after the last update returns here.
    if ((currentTime - lastUpdateTime) < threeMinutesInMillis) {
        return
    }

    // Profiles are queried once, then each one is updated in its own withProfile call.
    val result = withProfile {
        queryProfiles()
    }
    result.forEach {
        withProfile {
            updateProfile(it)
        }
    }
    delay(1000)
    // The stored time is when this run started, not when it finished.
    lastUpdateTime = currentTime
    SPUtils.getInstance().put("clash_update_time", lastUpdateTime)

    DataStoreManager.getInstance().updateClashUpdateByTime(System.currentTimeMillis())
}
