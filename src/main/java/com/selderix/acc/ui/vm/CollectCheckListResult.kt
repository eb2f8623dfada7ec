/*
 * Relays check-list results into checkListChannel until the repository flow completes; a newer
 * value cancels a pending emit.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun collectCheckListResult(viewModel: UserInfoViewModel) {
    viewModel.repository.checkListResult().collectLatest {
        viewModel.checkListChannel.emit(it)
    }
}
