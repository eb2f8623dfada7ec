package com.selderix.acc.ui.vm

import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.service.remote.a_2

/**
 * Passes the first non-GLOBAL group to d with a no-op callback.
 */
internal suspend fun ClashViewModel.gotoRefreshSelectBlock(remote: a_2) {
    LocalLogUtils.e("home", "进入 withClash 块")
    val names = remote.l(false)
        .filter { !it.equals("GLOBAL", ignoreCase = true) }
    val name = names.first()

    remote.d(name, SelectionCallback())
}
