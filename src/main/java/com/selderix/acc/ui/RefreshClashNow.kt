/*
 * Calls clashViewModel.update with 0L immediately, without the fifteen-second wait used elsewhere.
 */
package com.selderix.acc.ui

internal suspend fun MainActivity.refreshClashNow() {
    clashViewModel.update(0L)
}
