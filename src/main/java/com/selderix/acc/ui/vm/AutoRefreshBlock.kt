/*
 * Selects a proxy from the first non-GLOBAL group through the repository, choosing the one that
 * sorts first under LatencyComparator. It filters the group names and queries that group under the
 * refresh lock. It then drops info entries and the DIRECT, REJECT and Shadowsocks names, and keeps
 * only proxies with a nonzero delay.
 */
package com.selderix.acc.ui.vm

import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.core.model.GoProxy
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.service.remote.IClashManager
import kotlinx.coroutines.sync.withPermit

internal suspend fun ClashViewModel.autoRefreshBlock(remote: IClashManager) {
    LocalLogUtils.e("home", "进入 withClash 块2")
    val names = remote.queryProxyGroupNames(false)
        .filter { !it.equals("GLOBAL", ignoreCase = true) }

    if (names.isEmpty()) {
        LocalLogUtils.e("home", "未找到有效的代理组")
        return
    }

    // The permit serialises this query with every other holder of refreshLock().
    val url = refreshLock().withPermit {
        remote.queryProxyGroup(names.first(), ProxySort.Default)
    }

    // 解析数据
    val proxies = url?.proxies?.mapNotNull { proxy ->
        if (proxy.name.contains("重置时间") || proxy.name.contains("剩余流量") ||
            proxy.name.contains("到期时间") ||
            proxy.name.equals("DIRECT", ignoreCase = true) ||
            proxy.name.equals("REJECT", ignoreCase = true) ||
            proxy.name.contains("Shadowsocks")
        ) {
            null
        } else {
            // A delay of 65535 becomes 0, so that proxy is filtered out along with untested ones;
            // a delay of 120 stays 120.
            GoProxy(
                proxyName = proxy.name,
                latency = proxy.delay.takeIf { it != 65535 }?.toLong() ?: 0L
            )
        }
    }.orEmpty().filter { it.latency != 0L }

    LocalLogUtils.e(
        "home",
        "auto refresh：${proxies.joinToString(separator = "\n")}"
    )

    if (proxies.isEmpty())
        return

    val sortedList = proxies.sortedWith(LatencyComparator())
    repository.selectProxy(sortedList[0])
    LocalLogUtils.e("home", "自动匹配节点 ${sortedList[0].proxyName}")
}
