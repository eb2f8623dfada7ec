/*
 * Forwards each bind-phone result to deviceChannel; a newer result cancels an emit still
 * suspended.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun collectBindPhoneResult(viewModel: UserInfoViewModel) {
    viewModel.repository.bindPhoneResult().collectLatest {
        viewModel.deviceChannel.emit(it)
    }
}
