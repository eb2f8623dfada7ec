// Stand-in for the clash service library (not on Maven Central): the running core as the app reaches it through
// withClash.
package com.github.kr328.clash.service

import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.service.remote.HealthCheckCallback
import com.github.kr328.clash.service.remote.IClashManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClashManager : IClashManager {
    override fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String> =
        Clash.queryGroupNames(excludeNotSelectable)

    override fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup = Clash.queryGroup(name, proxySort)

    override fun patchSelector(group: String, name: String): Boolean = Clash.patchSelector(group, name)

    override fun queryOverride(slot: Clash.OverrideSlot): ConfigurationOverride = Clash.queryOverride(slot)

    override fun patchOverride(slot: Clash.OverrideSlot, configurationOverride: ConfigurationOverride) =
        Clash.patchOverride(slot, configurationOverride)

    /**
     * This stub measures every proxy of the loaded profile whatever [group] is and uses [group]
     * only for the callback, while the clash core checks just the named group.
     */
    override suspend fun healthCheck(group: String, callback: HealthCheckCallback) {
        withContext(Dispatchers.IO) { Clash.healthCheckAll() }
        callback.onCompleted(group)
    }
}
