/*
 * Calls renderSsrName each time the stored clash tag emits a value.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.observeClashTag() {
    DataStoreManager.getInstance().clashTag.collectLatest {
        renderSsrName()
    }
}
