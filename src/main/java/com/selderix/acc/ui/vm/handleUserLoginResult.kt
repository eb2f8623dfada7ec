/*
 * Turns a request result into a message on transactionChannel, then always emits false on
 * balanceChannel.
 */
package com.selderix.acc.ui.vm

import com.selderix.acc.manager.network.RequestState

internal suspend fun handleUserLoginResult(
    viewModel: UserInfoViewModel,
    state: RequestState
) {
    // States other than Error and Success send no message but still reach the reset below.
    if (state is RequestState.Error) {
        if (state.errorMsg.isNotEmpty()) {
            viewModel.transactionChannel.emit(state.errorMsg)
        } else {
            // An empty error message falls back to this fixed text.
            viewModel.transactionChannel.emit("网络异常")
        }
    } else if (state is RequestState.Success) {
        viewModel.transactionChannel.emit("Request_Success")
    }

    // Always reset the flag once the result has been handled
    viewModel.balanceChannel.emit(false)
}
