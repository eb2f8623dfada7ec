/*
 * Writes the repository's running-state emissions into modeFlow, suspending while the flow runs.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

private suspend fun ClashViewModel.observeRunning() {
    repository.runningChanges().collectLatest { v ->
        modeFlow.value = v
    }
}
