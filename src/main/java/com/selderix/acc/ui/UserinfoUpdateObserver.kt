/*
 * Collects the stored inactive-time flow until cancelled and passes each value to a new
 * UserinfoUpdateCollector. A newer value cancels a handler that has not finished.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest

class UserinfoUpdateObserver(
    private val activity: MainActivity
) {
    suspend fun run() {
        DataStoreManager.getInstance().userinfoUpdateByInactive.collectLatest { inactiveTime ->
            UserinfoUpdateCollector(activity).invoke(inactiveTime)
        }
    }
}
