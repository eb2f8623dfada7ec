/*
 * Calls clashViewModel.update(0) right away, with no delay before it.
 */
package com.selderix.acc.ui

/** 会员已过期时立即刷新 Clash */
internal suspend fun expiredClashUpdate(activity: MainActivity) {
    activity.clashViewModel.update(0)
}
