package com.selderix.acc.repository

import android.content.Intent
import android.net.VpnService
import com.selderix.acc.design.store.UiStore
import com.github.kr328.clash.common.compat.startForegroundServiceCompat
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.common.util.intent
import com.github.kr328.clash.service.ClashService
import com.github.kr328.clash.service.TunService
import com.github.kr328.clash.service.util.sendBroadcastSelf
import com.library.base.ApplicationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ClashRepositoryImpl : ClashRepository {
    private val TAG = "ClashRepositoryImpl"
    private val _currentNode = MutableStateFlow("")
    override val currentNode = _currentNode.asStateFlow()
    private val _currentMode = MutableStateFlow("Rule")
    val currentMode = _currentMode.asStateFlow()
    
    /**
     * 启动 Clash 服务（非阻塞，仅发送启动请求）
     * 需要 VPN 授权时返回授权 Intent，否则返回 null
     */
    override suspend fun startClashService(): Intent? {
        val enableVpn = UiStore(ApplicationService.application).enableVpn
        if (enableVpn) {
            // A non-null Intent means VPN consent is not yet granted, so no service starts; the
            // caller must launch it and call again after approval.
            val intent = VpnService.prepare(ApplicationService.application)
            if (intent != null) {
                return intent
            }
            val vpnService = TunService::class.intent
            ApplicationService.application.startForegroundServiceCompat(vpnService)
        } else {
            // Without VPN mode only the core service runs, so no consent check is needed.
            val mainService = ClashService::class.intent
            ApplicationService.application.startForegroundServiceCompat(mainService)
        }
        return null
    }

    /**
     * Only broadcasts a stop request and returns before the service has actually stopped.
     */
    override suspend fun stopClashService() {
        // 发送停止请求（非阻塞）
        ApplicationService.application.sendBroadcastSelf(Intent(Intents.ACTION_CLASH_REQUEST_STOP))
    }
}
