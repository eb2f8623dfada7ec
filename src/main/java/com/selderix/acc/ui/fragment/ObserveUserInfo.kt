/*
 * Suspends while collecting, so it must run in its own coroutine.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.flow.collectLatest

// 订阅用户信息流；非空时刷新两个 ViewModel 的数据。
internal suspend fun HomeFragment.observeUserInfo() {
    userInfoViewModel.userInfoFlow().collectLatest { userInfo ->
        if (userInfo.length > 0) {
            // An empty string triggers no refresh.
            clashViewModel.refreshState()
            userInfoViewModel.refreshUserData()
        }
    }
}
