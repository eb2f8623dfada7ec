/*
 * Suspend wrapper that calls ClashManager.fetchPatch, so callers can trigger the patch fetch from
 * a coroutine.
 */
package com.selderix.acc.ui

import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.manager.clash.ClashManager

internal class OnStoppedPatchFetch {
    suspend operator fun invoke() {
        SPUtils.getInstance().getString("clash_link")
        ClashManager.fetchPatch()
    }
}
