/*
 * Emits true on the view model's balanceChannel, suspending until it is delivered.
 */
package com.selderix.acc.ui.vm

internal suspend fun emitLoginSuccess(viewModel: UserInfoViewModel) {
    viewModel.balanceChannel.emit(true)
}
