package com.selderix.acc.ui

import com.selderix.acc.manager.LaunchDataSyncManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows each emitted notice list in the marquee, until cancelled or completed.
 */
internal suspend fun MainActivity.observeInformationState() {
    LaunchDataSyncManager.informationState.collectLatest {
        handleNotices(it)
    }
}
