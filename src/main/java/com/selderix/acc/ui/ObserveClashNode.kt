/*
 * Calls renderSsrName each time the stored clash node emits a value.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.observeClashNode() {
    DataStoreManager.getInstance().clashNode.collectLatest {
        renderSsrName()
    }
}
