/*
 * Collects the stored exhausted-time flow until the caller is cancelled and passes each value to a
 * new ExhaustedTimeCollector. With collectLatest, a newer value cancels any handler still running.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest

class ExhaustedTimeObserver(
    private val activity: MainActivity
) {
    suspend fun run() {
        DataStoreManager.getInstance().exhaustedTime.collectLatest { exhaustedTime ->
            ExhaustedTimeCollector(activity).invoke(exhaustedTime)
        }
    }
}
