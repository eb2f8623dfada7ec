/*
 * Writes the repository's count emissions into countState, suspending while the flow runs.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

private suspend fun ClashViewModel.observeCount() {
    repository.countChanges().collectLatest { v ->
        countState.value = v
    }
}
