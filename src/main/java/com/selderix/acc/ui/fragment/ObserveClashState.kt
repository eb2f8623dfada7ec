/*
 * Suspends while the state flow is collected, so it needs its own coroutine.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.flow.collectLatest

// 订阅 clashViewModel 的状态流，每次发射后刷新界面。
internal suspend fun HomeFragment.observeClashState() {
    clashViewModel.clashStateFlow().collectLatest {
        renderRefreshBridge()
    }
}
