/*
 * Emits the given request state unchanged on the view model's userDeviceListChannel.
 */
package com.selderix.acc.ui.vm

import com.selderix.acc.manager.network.RequestState

internal suspend fun emitGuestLoginState(viewModel: UserInfoViewModel, state: RequestState) {
    viewModel.userDeviceListChannel.emit(state)
}
