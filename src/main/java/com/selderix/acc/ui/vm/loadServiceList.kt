/*
 * Starts the repository's service-list fetch and ignores any value it returns.
 */
package com.selderix.acc.ui.vm

internal suspend fun loadServiceList(viewModel: UserInfoViewModel) {
    viewModel.repository.fetchServiceList()
}
