/*
 * Stores the current wall-clock millisecond time as the time-based user info update.
 */
package com.github.kr328.clash.service.util.sse

import com.library.base.DataStoreManager

suspend fun updateUserInfoByTime(){
    DataStoreManager.getInstance().updateUserInfoUpdateByTime(System.currentTimeMillis())
}
