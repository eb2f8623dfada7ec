/*
 * Writes 3, 2, 1 into the activity's countdown text, one second apart, then returns.
 */
package com.selderix.acc.ui

import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        for (i in 3 downTo 1) {
            activity.binding?.lyMain?.tvCountdown?.text = i.toString()
            delay(1000L)
        }
    }
}
