/*
 * Forwards each repository email code result to emailCodeChannel until the flow completes.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoViewModel.loadEmailCode() {
    repository.emailCodeResult().collectLatest {
        emailCodeChannel.emit(it)
    }
}
