/*
 * Suspends fifteen seconds, cancellably, then calls clashViewModel.update with 0L.
 */
package com.selderix.acc.ui

import kotlinx.coroutines.delay

internal suspend fun MainActivity.refreshClashAfterDelay2() {
    delay(15000L)
    clashViewModel.update(0L)
}
