package com.selderix.acc.manager.clash

import kotlinx.coroutines.CoroutineScope

/**
 * Returns at once while a speed test is already marked as running.
 */
suspend fun CoroutineScope.testSpeed() {
    // 正在测速中
    if (ClashManager._speedTesting.value) {
        return
    }

}
