/*
 * Waits fifteen seconds, then refreshes the Clash view model once.
 */
package com.selderix.acc.ui

import kotlinx.coroutines.delay

internal suspend fun MainActivity.refreshClashSecond() {
    delay(15000)

    //刷新clash（机场同步）
    clashViewModel.update(0)


}
