/*
 * Logs a fetch status's action, maximum, progress and number of args, then passes the status to
 * the callback.
 */
package com.selderix.acc.vm

import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.core.model.FetchStatus

internal suspend fun logFetchStatus(
    status: FetchStatus,
    fetchStatusCallback: (FetchStatus) -> Unit
) {
    val action = status.action
    val maxProgress = status.max
    val progress = status.progress
    // Only the number of args is logged.
    val annotations = status.args.size
    LogUtils.d("WWWWW ---- action:${action}---max:${maxProgress}---progress:${progress}---args:${annotations}")
    fetchStatusCallback(status)
}
