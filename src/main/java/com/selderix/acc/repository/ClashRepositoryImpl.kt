/*
 * Implements the repository over the Android VPN service, the proxy core's static calls and the
 * shared state flows in ApplicationService. startClashService starts either TunService or
 * ClashService, depending on the enableVpn setting, while stopping is only a broadcast. Node and
 * mode changes are saved through DataStoreManager and copied into this class's flows and
 * ApplicationService, so observers of either see the same value. A node change reaches the running
 * core only while connected. Fetching the profile is left to ClashManager.
 */
package com.selderix.acc.repository

import android.content.Intent
import android.net.VpnService
import com.selderix.acc.design.store.UiStore
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.outside.util.withClash
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.util.KeyValueStore
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.common.compat.startForegroundServiceCompat
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.service.ClashService
import com.github.kr328.clash.service.TunService
import com.github.kr328.clash.service.util.sendBroadcastSelf
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

class ClashRepositoryImpl : ClashRepository {
    private val TAG = "ClashRepositoryImpl"
    /**
     * Starts empty until changeNode runs; it is not read back from storage here.
     */
    private val _currentNode = MutableStateFlow("")
    override val currentNode = _currentNode.asStateFlow()
    private val _currentMode = MutableStateFlow("Rule")
    val currentMode = _currentMode.asStateFlow()
    
    /**
     * 启动 Clash 服务（非阻塞，仅发送启动请求）
     * 需要 VPN 授权时返回授权 Intent，否则返回 null
     */
    override suspend fun startClashService(): Intent? {
        // The setting is read again on each start, so changing it takes effect on the next start.
        val enableVpn = UiStore(ApplicationService.application).enableVpn
        if (enableVpn) {
            // VpnService.prepare returns an Intent while user consent is missing and null once the
            // app holds it, so the caller must launch the Intent and then call again.
            val intent = VpnService.prepare(ApplicationService.application)
            if (intent != null) {
                return intent
            }
            val vpnService = TunService::class.intent
            ApplicationService.application.startForegroundServiceCompat(vpnService)
        } else {
            val mainService = ClashService::class.intent
            ApplicationService.application.startForegroundServiceCompat(mainService)
        }
        return null
    }

    override suspend fun stopClashService() {
        // 发送停止请求（非阻塞）
        ApplicationService.application.sendBroadcastSelf(Intent(Intents.ACTION_CLASH_REQUEST_STOP))
    }

    /** The groups of the running profile, read once per collection (empty while the core is stopped). */
    override val allGroupFlow: Flow<Clash.ProxyGroups> = flow {
        // A null result from the core becomes an empty group list, so collectors always get
        // exactly one value.
        emit(Clash.groups() ?: Clash.ProxyGroups(emptyList()))
    }

    override suspend fun getAllNodes() {
        ClashManager.getNodeAll()
    }

    override suspend fun loadDefaultProfile() {
        ClashManager.fetchPatch()
    }

    override suspend fun trackEvent(entity: TrackEvent) {
        // Without a stored token the event is dropped without sending anything.
        val token = KeyValueStore.getString("token") ?: ""
        if (token.isEmpty()) return
        NetRepository.getMaidian(token, entity)
    }

    override suspend fun refreshNodes(names: ArrayList<String>) {
        // Names the core cannot resolve are removed by mapNotNull, so three names with one unknown
        // give a list of two.
        ApplicationService.nodeList.value = ArrayList(names.mapNotNull { Clash.proxy(it) })
    }

    /** Selects the node in the first group of the running core and remembers it. */
    override suspend fun changeNode(node: String) {
        if (ApplicationService.connected.value) {
            withClash {
                // Only the first group is patched; if the core reports no groups, nothing is
                // patched but the node is still saved below.
                queryProxyGroupNames(false).firstOrNull()?.let { patchSelector(it, node) }
            }
        }
        // Saving and the flow updates happen even when disconnected, so the choice is kept either
        // way.
        DataStoreManager.getInstance().updateClashNode(node)
        _currentNode.value = node
        ApplicationService.nodeName.value = node
    }

    override suspend fun changeNodeTag(tag: String) {
        DataStoreManager.getInstance().updateClashTag(tag)
        // An empty tag shows the fixed default title instead of a blank.
        ApplicationService.title.value = tag.ifEmpty { "自动匹配最快网络" }
    }

    override suspend fun changeMode(mode: String) {
        DataStoreManager.getInstance().updateClashMode(mode)
        _currentMode.value = mode
        ApplicationService.mode.value = mode
    }

    /** Fetches the subscription and reports 1 when an imported profile is active, otherwise 0. */
    override suspend fun loadProfile(testSpeedOnly: Boolean, needRunning: Boolean, callBack: (Int) -> Unit) {
        ClashManager.fetchPatch()
        // A null active profile counts as not imported, so the callback gets 0.
        val active = withProfile { queryActive() }
        callBack(if (active?.imported == true) 1 else 0)
    }

    override suspend fun refreshDefaultProfileNeedRunning() {
        // While disconnected this does nothing; there is no fetch for later.
        if (ApplicationService.connected.value) {
            ClashManager.fetchPatch()
        }
    }

    override suspend fun prepareVpn(): Intent? = startClashService()

    override suspend fun stopClash() {
        stopClashService()
    }

    /** Forgets the speed results of the last run. */
    override suspend fun clearCache() {
        // Both are cleared together, so the name set and node list stay consistent.
        ApplicationService.goProxyNames.clear()
        ApplicationService.nodeList.value = arrayListOf()
    }
}
