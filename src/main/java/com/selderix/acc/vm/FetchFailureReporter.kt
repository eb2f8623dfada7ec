/*
 * Hands an exception's message, as text, to the given failure callback.
 */
package com.selderix.acc.vm

internal fun fetchFailureReporter(failCallback:(String)->Unit , e: Exception) {
    // A null message arrives at the callback as the text "null".
    failCallback(e.message.toString())
}
