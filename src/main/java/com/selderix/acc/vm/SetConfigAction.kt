/*
 * Applies the saved auto-mode preference to the Clash tunnel. On failure it logs the error and
 * sets a load-failure flag in preferences, and it clears the countdown flag either way.
 */
package com.selderix.acc.vm

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.outside.util.withClash
import com.github.kr328.clash.core.model.TunnelState

suspend fun ClashViewModel.setConfigAction(inShouldChangePoint: Boolean) {
    try {
        // A missing key reads as true, so Rule is the default mode.
        val isCheckedLine = SPUtils.getInstance().getBoolean("my_auto_mode", true)
        val mode = if (isCheckedLine) TunnelState.Mode.Rule else TunnelState.Mode.Global
        withClash {
            setMode(mode)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SPUtils.getInstance().put("subLinkLoadFail", true)
        LogUtils.e("WWWWWW ----- error:" + e.message)
    } finally {
        // This runs after both success and failure, so observers always see the countdown end.
        isCountdown().postValue(false)
    }
}
