/*
 * Reads the first non-GLOBAL proxy group and caches its parsed proxies in the repository. It
 * selects the proxy that sorts first under LatencyComparator only when the repository reports that
 * the test passed. Parsing follows the auto-refresh path: info entries and the DIRECT, REJECT and
 * Shadowsocks names are dropped, and a 65535 delay maps to 0.
 */
package com.selderix.acc.ui.vm

import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.core.model.GoProxy
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.service.remote.IClashManager
import kotlinx.coroutines.sync.withPermit

internal suspend fun ClashViewModel.gotoRefreshTestBlock(remote: IClashManager) {
    LocalLogUtils.e("home", "进入 withClash 块2")
    val names = remote.queryProxyGroupNames(false)
        .filter { !it.equals("GLOBAL", ignoreCase = true) }

    if (names.isEmpty()) {
        LocalLogUtils.e("home", "未找到有效的代理组")
        return
    }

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
            GoProxy(
                proxyName = proxy.name,
                latency = proxy.delay.takeIf { it != 65535 }?.toLong() ?: 0L
            )
        }
    }.orEmpty()
    // The cache receives every parsed proxy, including those with latency 0.
    repository.cacheProxies(proxies)

    if (repository.isTestPassed()) {
        // The result of let is discarded; it only scopes the filtered list for logging and
        // selection.
        proxies.filter { it.latency != 0L }.let {
            LocalLogUtils.e(
                "home",
                "test refresh：${it.joinToString(separator = "\n")}"
            )
            if (it.isEmpty()) {
                null
            } else {
                // The empty case returned null above, so the sorted list has at least one element
                // and index 0 exists.
                val sortedList = it.sortedWith(LatencyComparator())
                repository.selectProxy(sortedList[0])
                LocalLogUtils.e("home", "测速之后修改自动匹配节点 ${sortedList[0].proxyName}")
                it
            }
        }
    }

    LocalLogUtils.e("home", "测速成功，获取到 ${url!!.proxies.joinToString(separator = "")} 个节点数据")
}
