/*
 * Same flow as the View5 toggle: speed test if connected and idle, else default-profile fetch,
 * then a CLEAR_SPEED notification after 200 ms.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.delay

suspend fun HomeFragment.toggleSpeedTestFromView6() {
    val viewModel = getClashViewModel()
    if (viewModel.connectedFlow.value && viewModel.loadingFlow.value.not()) {
        viewModel.startSpeedTest()
    } else {
        viewModel.fetchDefaultProfile()
    }
    delay(200)
    notifyRecyclerViewByTag("CLEAR_SPEED")
}
