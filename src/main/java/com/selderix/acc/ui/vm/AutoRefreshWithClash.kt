package com.selderix.acc.ui.vm

import com.selderix.acc.outside.util.withClash
import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.service.remote.HealthCheckCallback

private suspend fun autoRefreshWithClash() {

    withClash {
        LocalLogUtils.e("home", "进入 withClash 块")
        // 获取代理组名称
        val list = queryProxyGroupNames(false)
        // 取第一个名称不含 GLOBAL 的代理组
        val allGroup = list.filterNot { it.contains("GLOBAL", true) }.first()
        // first() throws NoSuchElementException when every group name contains GLOBAL, so healthCheck is
        // then skipped.
        healthCheck(allGroup, object : HealthCheckCallback {
            override suspend fun onCompleted(group: String) {
                return
            }
        })
    }

}
