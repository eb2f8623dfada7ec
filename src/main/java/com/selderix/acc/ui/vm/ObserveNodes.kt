/*
 * Writes the repository's node-change emissions into testingState, suspending while the flow runs.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

private suspend fun ClashViewModel.observeNodes() {
    repository.nodeChanges().collectLatest { v ->
        testingState.value = v
    }
}
