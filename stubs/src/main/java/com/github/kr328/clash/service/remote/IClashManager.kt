// Stand-in for the clash service library (not on Maven Central): the running core as the app reaches it
// through withClash.
package com.github.kr328.clash.service.remote

import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort

interface IClashManager {
    fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String>
    fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup
    fun patchSelector(group: String, name: String): Boolean
    fun queryOverride(slot: Clash.OverrideSlot): ConfigurationOverride
    fun patchOverride(slot: Clash.OverrideSlot, configurationOverride: ConfigurationOverride)
    suspend fun healthCheck(group: String, callback: HealthCheckCallback)
}
