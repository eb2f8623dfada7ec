/*
 * Treats a positive userinfoUpdateByTime in DataStore as a refresh request: it calls getUserInfo,
 * waits 200 ms, then clears the value to 0.
 */
package com.selderix.acc.repository

import com.library.base.DataStoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * 监视器：当 DataStore.userinfoUpdateByTime 变化时触发 getUserInfo().
 * 触发后延时 200ms 将时间戳重置为 0.
 */
internal suspend fun UserInfoRepositoryImpl.observeUserinfoUpdate() {
    DataStoreManager.getInstance().userinfoUpdateByTime.collectLatest { updateTime ->
        if (updateTime <= 0L) return@collectLatest
        getUserInfo()
        delay(200L)
        DataStoreManager.getInstance().updateUserInfoUpdateByTime(0L)
    }
}
