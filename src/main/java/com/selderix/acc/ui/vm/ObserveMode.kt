/*
 * Writes the repository's mode emissions into modeState, suspending while the flow runs.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

private suspend fun ClashViewModel.observeMode() {
    repository.modeChanges().collectLatest { v ->
        modeState.value = v
    }
}
