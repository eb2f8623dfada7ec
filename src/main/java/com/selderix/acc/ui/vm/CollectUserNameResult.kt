/*
 * Stores each user-name result in userNameState; the caller stays suspended while collecting.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserNameResult(viewModel: UserInfoViewModel) {
    viewModel.repository.userNameResult().collectLatest {
        viewModel.userNameState.value = it
    }
}
