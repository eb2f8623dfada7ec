/*
 * Forwards DataStoreManager's user-info timestamps to onUserInfoUpdated; collectLatest cancels a
 * still-running handler when a newer value arrives.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectUserInfoUpdates() {
    DataStoreManager.getInstance().userinfoUpdateByTime.collectLatest { timestamp ->
        onUserInfoUpdated(timestamp)
    }
}
