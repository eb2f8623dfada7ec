package com.selderix.acc.gism

import android.app.Application

// Tracking event hooks; all of them are currently no-ops.
object GsimManager {
    /**
     * Each hook returns at once without reading its arguments.
     */
    fun init(application: Application) {
    }

    fun shenmaRegisterEvent(isRegisterSuccess: Boolean) {
    }

    fun shenmaLaunchApp() {
    }

    fun shenmaPayEvent(
        payAmount: Float, isPaySuccess: Boolean
    ) {
    }

    fun shenmaUpgradeEvent(level: Int) {
    }

    fun shenmaExitApp() {
    }
}
