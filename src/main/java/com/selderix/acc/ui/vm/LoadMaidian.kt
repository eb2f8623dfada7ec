/*
 * Forwards each repository maidian result to maidianChannel, and a newer value cancels a
 * still-suspended emit.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoViewModel.loadMaidian() {
    repository.maidianResult().collectLatest {
        maidianChannel.emit(it)
    }
}
