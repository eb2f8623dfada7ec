/*
 * Mirrors each checkout result into checkoutState, so only the latest value stays visible.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun collectCheckoutResult(viewModel: UserInfoViewModel) {
    viewModel.repository.checkoutResult().collectLatest {
        viewModel.checkoutState.value = it
    }
}
