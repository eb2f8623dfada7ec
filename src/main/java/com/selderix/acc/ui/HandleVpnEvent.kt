/*
 * Applies one VPN event to the main screen. ClashStop unregisters the network callback, clears
 * MyApplication.hasStarted, sets the clash button state to 0 and cancels the membership countdown.
 * ClashStart sets the flag, starts a countdown from the stored member expiry and registers the
 * callback. Other events do nothing.
 */
package com.selderix.acc.ui

import com.selderix.acc.MyApplication
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.VipCountDownUtils

internal fun MainActivity.handleVpnEvent(event: BaseVPNActivity.Event) {
    when (event) {
        BaseVPNActivity.Event.ClashStop -> {
            ClashManager.unregisterNetworkCallback()
            MyApplication.hasStarted = false
            newClashViewMode.setClashButtonState(0)
            VipCountDownUtils.countDownTimer.cancel()
        }
        BaseVPNActivity.Event.ClashStart -> {
            MyApplication.hasStarted = true
            val time = SSNameIconUtil.setOffsetDateTime(PrefersUtil.getString("member_expiry_at"))
            // Guests show the remaining time in a different view
            val tvShowTime = if (PrefersUtil.getInt("is_guest", 0) == 1) {
                binding?.lyMain?.endTime
            } else {
                binding?.lyMain?.ssrTime
            }
            // No countdown is started when the parsed expiry is null.
            time?.let { vipCountDown(it, tvShowTime!!, mylevel) }
            ClashManager.registerNetworkCallback()
        }
        else -> {}
    }
}
