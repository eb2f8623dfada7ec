/*
 * Switches to the main dispatcher, then logs the status and passes it on, so the callback runs
 * there.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.core.model.FetchStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dispatchFetchStatus(
    status: FetchStatus,
    fetchStatusCallback: (FetchStatus) -> Unit
) {
    withContext(Dispatchers.Main) {
        logFetchStatus(status = status, fetchStatusCallback = fetchStatusCallback)
    }
}
