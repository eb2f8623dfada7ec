package com.selderix.acc.ui

import com.selderix.acc.manager.LaunchDataSyncManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects every emitted state without acting on it, until cancelled or completed.
 */
internal suspend fun MainActivity.observeInformationState() {
    LaunchDataSyncManager.informationState.collectLatest {
    }
}
