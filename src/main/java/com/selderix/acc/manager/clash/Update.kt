/*
 * Declares a suspending update extension that can be called on any CoroutineScope.
 */
package com.selderix.acc.manager.clash

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.update() {
}
