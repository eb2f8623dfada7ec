/*
 * Refreshes the Clash view model once, fifteen seconds after being called.
 */
package com.selderix.acc.ui

import kotlinx.coroutines.delay

internal suspend fun MainActivity.refreshClashFirst() {
    delay(15000)

    //刷新clash（机场同步）
    clashViewModel.update(0)



}
