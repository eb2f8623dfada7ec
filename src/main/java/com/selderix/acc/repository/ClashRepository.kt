/*
 * Declares what the app asks of the proxy core: starting and stopping its service, reading proxy
 * groups and the current node, choosing nodes, tags and modes, loading profiles, reporting events
 * and clearing cached speed results.
 */
package com.selderix.acc.repository

import android.content.Intent
import com.selderix.acc.model.TrackEvent
import com.github.kr328.clash.core.Clash
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ClashRepository {
    val currentNode: StateFlow<String>
    suspend fun startClashService(): Intent?
    suspend fun stopClashService()
    val allGroupFlow: Flow<Clash.ProxyGroups>
    suspend fun getAllNodes()
    suspend fun loadDefaultProfile()
    suspend fun trackEvent(entity: TrackEvent)
    suspend fun refreshNodes(names: ArrayList<String>)
    suspend fun changeNode(node: String)
    suspend fun changeNodeTag(tag: String)
    suspend fun changeMode(mode: String)
    /**
     * The callback gets an Int status code when loading finishes.
     */
    suspend fun loadProfile(testSpeedOnly: Boolean, needRunning: Boolean, callBack: (Int) -> Unit)
    suspend fun refreshDefaultProfileNeedRunning()
    /**
     * Same as startClashService: the VPN consent Intent when the user must approve first, otherwise
     * null once the service is started.
     */
    suspend fun prepareVpn(): Intent?
    suspend fun stopClash()
    suspend fun clearCache()

}
