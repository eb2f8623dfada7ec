/*
 * Copies each register result into userInfoState, keeping the caller suspended until the flow
 * ends.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun collectRegisterResult(viewModel: UserInfoViewModel) {
    viewModel.repository.registerResult().collectLatest {
        viewModel.userInfoState.value = it
    }
}
