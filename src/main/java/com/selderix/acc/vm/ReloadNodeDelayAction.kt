/*
 * Starts a ClashManager speed test from the view model.
 */
package com.selderix.acc.vm

import com.selderix.acc.manager.clash.ClashManager

suspend fun ClashViewModel.reloadNodeDelayAction() {
    ClashManager.testSpeed()
}
