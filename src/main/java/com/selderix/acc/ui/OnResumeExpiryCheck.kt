/*
 * Waits 3 seconds, then acts only when the local and server expiry strings differ: it stores the
 * server value, calls update(0) and has ClashManager check it.
 */
package com.selderix.acc.ui

import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.util.PrefersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** [MainActivity.onResume] 中启动的协程：会员到期时间变化时刷新 Clash */
internal suspend fun CoroutineScope.onResumeExpiryCheck(activity: MainActivity) {
    delay(3000)
    val expireTimeLocal = PrefersUtil.getString("member_expiry_at_local")
    val expireTimeServer = PrefersUtil.getString("member_expiry_at")
    if (expireTimeLocal == expireTimeServer) return
    // Saved before the refresh, so with local A and server B, B is stored and the next resume
    // returns early.
    PrefersUtil.save("member_expiry_at_local", expireTimeServer)
    activity.clashViewModel.update(0)
    delay(1000)
    ClashManager.checkExpireTime(
        expireTimeServer,
        success = { if (!it) launch { activity.delayThenUpdateClashFirst() } },
        error = { launch { activity.delayThenUpdateClashSecond() } })
}
