/*
 * Handles exhausted traffic in the same order as an invalid service: a message, a 500 ms pause and
 * a refresh broadcast. It then calls updateExhaustedTime, which is passed no timestamp here.
 */
package com.github.kr328.clash.service.util.sse

import android.content.Intent
import broadcast.BroadcastActions
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import com.github.kr328.clash.service.util.sendBroadcast
import com.github.kr328.clash.service.util.showMessage
import kotlinx.coroutines.delay

suspend fun showTrafficExhausted() {
    showMessage(ApplicationService.getApplication(), "流量用光")
    delay(500)
    sendBroadcast(
        ApplicationService.getApplication(), Intent(
            BroadcastActions.refresh.action()
        )
    )
    DataStoreManager.getInstance().updateExhaustedTime()
}
