/*
 * Saves the subscription id under the "clash_link_uuid" preference key, waits 200 ms, then asks
 * ClashManager to fetch a patch.
 */
package com.selderix.acc.ui

import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.manager.clash.ClashManager
import kotlinx.coroutines.delay

class ClashLinkSync(
    private val subUuid: String,
) {
    suspend fun run() {
        SPUtils.getInstance().put(
            "clash_link_uuid",
            subUuid
        )
        delay(200)
        //开始同步
        ClashManager.fetchPatch()
    }
}
