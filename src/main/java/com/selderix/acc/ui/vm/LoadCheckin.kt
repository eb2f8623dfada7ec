/*
 * Forwards each repository checkin result to checkinChannel, suspending the caller until the flow
 * completes.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoViewModel.loadCheckin() {
    repository.checkinResult().collectLatest {
        checkinChannel.emit(it)
    }
}
