/*
 * Updates a pending profile's name, source URL and refresh interval, then commits it and reports
 * fetch progress through a callback. The pending record found for the UUID is only logged.
 */
package com.selderix.acc.vm

import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.service.data.PendingDao
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope

internal suspend fun IProfileManager.fetchProfileWork(
    uuid: UUID?,
    name: String,
    url: String,
    model: ClashViewModel,
    fetchStatusCallback: (FetchStatus) -> Unit
) {
    val databaseUUID = PendingDao().queryByUUID(uuid!!)
    LogUtils.d("WWWW -----PendingDao().queryByUUID(uuid):${databaseUUID}")
    uuid?.let {

        // The interval is 60 minutes, which is 3,600,000 ms.
        this.patch(
            uuid = it,
            name = name,
            source = url,
            interval = TimeUnit.MINUTES.toMillis(60)
        )
    }

    // coroutineScope returns only after any child coroutines started inside it have finished.
    coroutineScope {
        commitFetchObserver(uuid = uuid, model = model, fetchStatusCallback = fetchStatusCallback)
    }
}
