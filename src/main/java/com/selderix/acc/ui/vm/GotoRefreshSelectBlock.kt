package com.selderix.acc.ui.vm

import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.service.remote.IClashManager

/**
 * Passes the first non-GLOBAL group to healthCheck with a no-op callback.
 */
internal suspend fun ClashViewModel.gotoRefreshSelectBlock(remote: IClashManager) {
    LocalLogUtils.e("home", "进入 withClash 块")
    val names = remote.queryProxyGroupNames(false)
        .filter { !it.equals("GLOBAL", ignoreCase = true) }
    val name = names.firstOrNull() ?: return

    remote.healthCheck(name, SelectionCallback())
}
