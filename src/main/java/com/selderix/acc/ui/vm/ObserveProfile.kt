/*
 * Reruns handleProfileUpdate on each profile change and ignores the value; a newer change cancels
 * an unfinished run.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

private suspend fun ClashViewModel.observeProfile() {
    repository.profileChanges().collectLatest { _ ->
        handleProfileUpdate()
    }
}
