/*
 * Logs a fetch status under ClashManager.TAG and then classifies it as configured ("配置成功") or
 * still configuring ("配置中"), emitting only log lines and changing no state.
 */
package com.selderix.acc.manager.clash

import android.util.Log
import com.github.kr328.clash.core.model.FetchStatus

internal fun logFetchStatus(status: FetchStatus) {
    Log.d(
        ClashManager.TAG,
        "WWWWW ---- action:${status.action}---max:${status.max}---progress:${status.progress}---args:${status.args.size}"
    )
    // Success needs all three conditions: max 5, progress 5, Verifying and no args counts as done;
    // progress 4, or any args, takes the else branch.
    if (status.max == status.progress && status.action == FetchStatus.Action.Verifying && status.args.isEmpty()) {
        Log.d(
            ClashManager.TAG,
            "WWWWW ---- action:${status.action}---max:${status.max}---progress:${status.progress}---args:${status.args.size}"
        )
        Log.d(ClashManager.TAG, "WWWW----配置成功")
    } else {
        Log.d(ClashManager.TAG, "WWWW----配置中")
        Log.d(
            ClashManager.TAG,
            "WWWWW ---- action:${status.action}---max:${status.max}---progress:${status.progress}---args:${status.args.size} subLinkLoadFail = true"
        )
    }
}
