/*
 * Handles an invalid-service event. It shows a message, waits 500 ms, and broadcasts the refresh
 * action through the application. Last, it stores the current time as the inactive-update
 * timestamp.
 */
package com.github.kr328.clash.service.util.sse

import android.content.Intent
import broadcast.BroadcastActions
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import com.github.kr328.clash.service.util.sendBroadcast
import com.github.kr328.clash.service.util.showMessage
import kotlinx.coroutines.delay

suspend fun showServiceInvalid() {
    showMessage(ApplicationService.getApplication(), "服务失效")
    delay(500)
    sendBroadcast(
        ApplicationService.getApplication(),
        Intent(BroadcastActions.refresh.action())
    )
    DataStoreManager.getInstance().updateUserinfoUpdateByInactive(System.currentTimeMillis())
}
