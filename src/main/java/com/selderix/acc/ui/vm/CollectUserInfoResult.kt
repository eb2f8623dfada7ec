/*
 * Writes each user-info result into referrerState, replacing the previous value every time.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserInfoResult(viewModel: UserInfoViewModel) {
    viewModel.repository.userInfoResult().collectLatest {
        viewModel.referrerState.value = it
    }
}
