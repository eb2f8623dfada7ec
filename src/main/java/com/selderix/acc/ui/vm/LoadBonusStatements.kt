/*
 * Copies each latest value of the repository's bonus statements flow into emailState.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collectLatest

suspend fun UserInfoViewModel.loadBonusStatements() {
    repository.bonusStatements().collectLatest {
        emailState.value = it
    }
}
