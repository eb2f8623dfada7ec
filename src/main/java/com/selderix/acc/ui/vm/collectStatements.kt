/*
 * Relays each repository statement pair into statementChannel, suspending until that flow
 * completes.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collect

internal suspend fun collectStatements(viewModel: UserInfoViewModel) {
    viewModel.repository.statementFlow().collect { pair ->
            viewModel.statementChannel.emit(pair)
    }
}
