/*
 * Waits fifteen seconds, then calls clashViewModel.update with zero, unless cancelled first.
 */
package com.selderix.acc.ui

import kotlinx.coroutines.delay

internal suspend fun MainActivity.delayThenUpdateClashSecond() {
    delay(15000)
    clashViewModel.update(0L)
}
