/*
 * Receives events one at a time until its coroutine is cancelled, handing each to handleVpnEvent
 * in arrival order.
 */
package com.selderix.acc.ui

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

internal suspend fun MainActivity.handleVpnEvents() {
    while (currentCoroutineContext().isActive) {
        select<Unit> {
            events.onReceive { event ->
                handleVpnEvent(event)
            }
        }
    }
}
