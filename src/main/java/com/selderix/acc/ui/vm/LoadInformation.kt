/*
 * Mirrors the repository information flow into bindReferrerState, which keeps only the newest
 * value.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoViewModel.loadInformation() {
    repository.information().collectLatest {
        bindReferrerState.value = it
    }
}
