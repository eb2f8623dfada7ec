/*
 * Forwards each repository reset-password result to resetPasswordChannel, cancelling a
 * still-suspended emit when a newer one arrives.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoViewModel.loadResetPassword() {
    repository.resetPasswordResult().collectLatest {
        resetPasswordChannel.emit(it)
    }
}
