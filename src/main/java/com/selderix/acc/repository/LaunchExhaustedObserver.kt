/*
 * Runs observeExhaustedTime in a child coroutine of the receiving scope without suspending the
 * caller.
 */
package com.selderix.acc.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchExhaustedObserver() {
    launch { observeExhaustedTime() }
}
