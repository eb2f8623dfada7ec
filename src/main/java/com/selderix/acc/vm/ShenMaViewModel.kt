/*
 * Forwards launch, registration, payment and upgrade events straight to GsimManager so screens can
 * call them through a view model. It keeps no state.
 */
package com.selderix.acc.vm

import androidx.lifecycle.ViewModel
import com.selderix.acc.gism.GsimManager

class ShenMaViewModel : ViewModel() {

    fun shenmaLaunchApp() = GsimManager.shenmaLaunchApp()

    fun shenmaRegisterEvent(isRegisterSuccess: Boolean) = GsimManager.shenmaRegisterEvent(isRegisterSuccess)

    fun shenmaPayEvent(payAmount: Float, isPaySuccess: Boolean) = GsimManager.shenmaPayEvent(payAmount, isPaySuccess)

    fun shenmaUpgradeEvent(level: Int) = GsimManager.shenmaUpgradeEvent(level)
}
