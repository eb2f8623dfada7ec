/*
 * Keeps the running Clash core's session mode and selected proxy in step with values held in a
 * DataStore. changeMode applies the stored Rule or Global mode to the session override and the
 * selector, then rechecks the node. changeNode picks a proxy from the first proxy group, narrowed
 * by the stored country tag when one is set, and writes the choice back to the store. setDefault
 * starts three flow observers that call these methods when stored values change, and after a delay
 * startTask polls checkNode every minute. The local fields hold the last applied values that the
 * observers and checkNode compare against.
 */
package com.github.kr328.clash.service.util

import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.google.gson.reflect.TypeToken
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import com.library.base.data.MemBerProfileBean
import com.library.base.data.SelectServersCountryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ClashUtils {
    private val dataStoreManager : DataStoreManager = DataStoreManager.getInstance()
    /**
     * "-1" matches no stored value, so the first tag or mode emitted always differs and triggers
     * an update.
     */
    var localTag = "-1"
    var localMode = "-1"
    var localNodeName = ""
        private set
    /**
     * -1L means no timestamp has been seen yet; the first emission is only recorded.
     */
    var localUpdateByTime = -1L
    /**
     * Ten permits, so at most ten queryGroup calls made through this instance run at the same
     * time.
     */
    private val reloadLock = Semaphore(10)
    suspend fun changeMode(serviceScope: CoroutineScope) {
        var modes = dataStoreManager.clashMode.first()
        // An empty stored mode counts as Rule; any value other than "Rule" maps to Global.
        if(modes.isEmpty())modes = "Rule"
        val mode = if (modes == "Rule") {
            TunnelState.Mode.Rule
        } else {
            TunnelState.Mode.Global
        }
        val clashOverride = Clash.queryOverride(Clash.OverrideSlot.Session)
        clashOverride.mode = mode
        Clash.patchOverride(Clash.OverrideSlot.Session, clashOverride)
        delay(200)
        sendOverrideChanged(ApplicationService.getApplication())
        delay(200)
        // Runs in its own coroutine, so changeMode does not wait for it; it reapplies
        // localNodeName under "QIANLI" for Rule and "GLOBAL" otherwise.
        serviceScope.launch {
            val param = if (modes == "Rule") {
                "QIANLI"
            } else  {
                "GLOBAL"
            }
            Clash.patchSelector(param, localNodeName)
        }
        localMode = mode.name
        dataStoreManager.updateClashMode(localMode)
        // After ten seconds, checkNode compares the core's state with localMode and localNodeName
        // and may call changeNode.
        delay(10000)
        checkNode(serviceScope)
    }
    /**
     * With withMode set, the stored mode is first patched into the session override, as in
     * changeMode.
     */
    suspend fun changeNode(withMode : Boolean = false) {
        //自动选择最快节点时使用的分组标签
        val names = "自动匹配最快网络"
        var modes = dataStoreManager.clashMode.first()
        if(modes.isEmpty())modes = "Rule"
        val mode = if (modes == "Rule") {
            TunnelState.Mode.Rule
        } else {
            TunnelState.Mode.Global
        }
        if(withMode) {
            val clashOverride = Clash.queryOverride(Clash.OverrideSlot.Session)
            clashOverride.mode = mode
            delay(200)
            Clash.patchOverride(Clash.OverrideSlot.Session, clashOverride)
            sendOverrideChanged(ApplicationService.getApplication())
            delay(200)
            localMode = mode.name
            dataStoreManager.updateClashMode(localMode)
        }
        val group = Clash.queryGroupNames(false)
        val data =
            reloadLock.withPermit { Clash.queryGroup(group.first(), ProxySort.Default) }//获取第一个节点分组
        if (data.proxies.isEmpty())
            return
        //过滤掉非节点条目
        val tempAutoTest =
            data.proxies.filter { !(it.name.contains("重置时间") || it.name.contains("剩余流量") || it.name.contains(
                "到期时间"
            ) || it.name.contains("DIRECT", true) || it.name.contains("REJECT", true) || it.name.contains(
                "Shadowsocks"
            )) }
        // When nothing is left after filtering, waits a minute and retries with withMode false.
        if (tempAutoTest.isEmpty()) {
            delay(60000)
            changeNode()
            return
        }
        var nodeName = dataStoreManager.clashNode.first()
        var tag = dataStoreManager.clashTag.first()
        localTag = tag
        //检查下当前节点名称是否存在于节点列表中，如果没有该节点则将旧节点Tag以及旧节点Name置空，走默认最快节点
        // 集合B中的所有名称
        val setB = tempAutoTest.map { it.name }.toSet()
        // 检查当前节点名称是否不在B中
        val isNotInB = setB.none { it == nodeName }
        if (isNotInB) {
            dataStoreManager.updateClashTag("")
            dataStoreManager.updateClashNode("")
            nodeName = ""
            tag = ""
        }
        var smallList : List<String> = listOf()
        var innerProxys : List<MemBerProfileBean>? = null
        // Any tag other than empty, "未选择" or the auto label is looked up as an entry in the stored
        // JSON node list.
        if (tag != "" && tag != "未选择" && tag != names) {
            val allNodes = dataStoreManager.clashAllNodes.first()
            try {
                val type = object : TypeToken<List<SelectServersCountryEntity>>() {}.type
                val oncePack = GsonUtils.fromJson<List<SelectServersCountryEntity>>(allNodes, type) ?: listOf()
                // [0] throws when no entry has this tag; the catch leaves smallList empty, so the
                // auto path below is taken.
                innerProxys = oncePack.filter { it.name == tag }[0].proxys
                smallList = innerProxys?.filter { it.remarks?.isNotEmpty() == true }
                    ?.map { it.remarks ?: "" } ?: listOf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // An empty smallList also clears a tag that was found but whose proxies have no remarks.
        if (smallList.isEmpty()) {
            dataStoreManager.updateClashTag("")
            dataStoreManager.updateClashNode("")
            nodeName = ""
            tag = ""
        }
        val result = if (tag != "" && tag != "未选择" && tag != names) {
            // Example: if fl holds A(40) and B(90) and the current node is A, only B stays; a
            // single match is kept even if it is the current node.
            val fl = tempAutoTest.filter { smallList.contains(it.name) }.sortedBy { it.delay }
            if (fl.size > 1)
                fl.filter { it.name != nodeName }
            else
                fl
        } else {
            // Entries with delay 65535 are dropped as long as at least one entry has another
            // delay; otherwise all entries are kept.
            if (tempAutoTest.any { it.delay != 65535 })
                tempAutoTest.sortedBy { it.delay }
                    .filter { it.delay != 65535 }
                    .filter { it.name != nodeName }
            else {
                tempAutoTest.sortedBy { it.delay }
                    .filter { it.name != nodeName }
            }
        }
        // Picks at random among the five lowest delays; for eight results, one of the first five,
        // and for none, an empty name.
        nodeName =
            result.take(if (result.size > 5) 5 else result.size).randomOrNull()?.name ?: ""
        val param = if (modes == "Rule") {
            "QIANLI"
        } else  {
            "GLOBAL"
        }
        Clash.patchSelector(param, nodeName)
        //选择完成后，写入新节点名称，方便下次使用
        dataStoreManager.updateClashNode(nodeName)
        localNodeName = nodeName
    }
    suspend fun checkNode(serviceScope: CoroutineScope) {
        val mode = Clash.queryOverride(Clash.OverrideSlot.Session).mode
        val group = Clash.queryGroupNames(false)
        val proxy = reloadLock.withPermit { Clash.queryGroup(group.first(), ProxySort.Default) }
        group.forEach {
            reloadLock.withPermit { Clash.queryGroup(it, ProxySort.Default) }
        }
        val now = proxy.now
        // mode?.name is compared with localMode, which stores mode.name, and now with the last
        // node this instance selected.
        if((mode?.name != null && mode?.name != localMode) || now != localNodeName)
            changeNode()
    }
    suspend fun observerClashTag(serviceScope: CoroutineScope) {
        // collectLatest cancels a changeNode still running when a newer tag arrives.
        dataStoreManager.clashTag.collectLatest {
            if (localTag != it) {
                localTag = it
                changeNode()
            }
        }
    }
    suspend fun observerClashMode(serviceScope: CoroutineScope) {
        dataStoreManager.clashMode.collectLatest {
            // Empty modes are ignored, unlike changeMode, which maps them to Rule.
            if (localMode != it && it.isNotEmpty()) {
                localMode = it
                changeMode(serviceScope)
            }
        }
    }
    suspend fun observerClashUpdateByTime(serviceScope: CoroutineScope) {
        dataStoreManager.clashUpdateByTime.collectLatest {
            // Example: starting at -1, an emitted 100 is only recorded; a later 150 triggers
            // changeNode, while a later 120 does nothing.
            if(localUpdateByTime < it && localUpdateByTime != -1L) {
                localUpdateByTime = it
                changeNode()
            } else if(localUpdateByTime == -1L) {
                localUpdateByTime = it
            }
        }
    }
    suspend fun setDefault(serviceScope: CoroutineScope) {
        // The observers start after 200 ms, and polling starts about five seconds later, all in
        // serviceScope.
        serviceScope.launch {
            delay(200)
            serviceScope.launch {
                observerClashTag(serviceScope)
            }
            serviceScope.launch {
                observerClashMode(serviceScope)
            }
            serviceScope.launch {
                observerClashUpdateByTime(serviceScope)
            }
            delay(5000)
            startTask(serviceScope)
        }
    }
    fun startTask(serviceScope: CoroutineScope) {
        serviceScope.launch {
            // Stops when serviceScope is cancelled; each round checks and then sleeps one minute.
            while (isActive) {
                checkNode(serviceScope)
                delay(60000)
            }
        }
    }
}
