/*
 * Relays each repository notice pair into noticeChannel while the flow runs.
 */
package com.selderix.acc.ui.vm

import kotlinx.coroutines.flow.collect

internal suspend fun collectNotices(viewModel: UserInfoViewModel) {
    viewModel.repository.noticeFlow().collect { pair ->
            viewModel.noticeChannel.emit(pair)
    }
}
