/*
 * Watches proxied traffic and checks the selected node when download traffic stays at zero.
 * startMonitoring polls Clash every second on an IO scope, and each poll whose download text
 * starts with "0" adds one to netLostCount; any other poll resets it to 0. A collector started in
 * init on the application's background scope watches that counter and runs checkProxyWithRetry
 * once the count passes 5. The shared isChecking flag stops the poller from counting while a check
 * runs. dispose cancels the scope that startMonitoring launches into.
 */
package com.selderix.acc.manager.clash

import android.util.Log
import com.selderix.acc.MyApplication
import com.selderix.acc.outside.util.withClash
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.util.trafficDownload
import com.github.kr328.clash.core.util.trafficUpload
import com.library.base.DataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * VpnService代理监控管理器
 * 负责监听和检测VPN代理连接状态
 */
object VpnProxyMonitorManager {


    // 协程管理
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the single polling loop; startMonitoring replaces it and stopMonitoring clears it.
     */
    private var monitoringJob: Job? = null

    // 流量监控相关
    private val netLostCount = MutableStateFlow(0)
    val countNetLostState = netLostCount.asStateFlow()
    /**
     * Set by the collector and read by the poller, so the counter stays frozen during a check and
     * collectLatest does not cancel that check with a new value.
     */
    private var isChecking = false;

    /**
     * Node id captured just before a check; checkProxyWithRetry compares it with a fresh read to
     * see whether the node changed meanwhile.
     */
    private var currentProxyId = "";

    // 测试节点相关
    /**
     * 节点检测间隔1000ms
     */
    private const val DEFAULT_TEST_INTERVAL = 1000L

    /**
     * 检测次数
     */
    private const val DEFAULT_TEST_COUNT = 3

    /**
     * 重试检测间隔3000ms
     */
    private const val DEFAULT_RETRY_CHECK_INTERVAL = 3000L

    /**
     * 自动检测间隔30000ms
     */
    private const val DEFAULT_CHECK_INTERVAL = 30000L

    private val reloadLock = Semaphore(10)// 限制最大并发数为10

    init {
        // 启动流量监听
        MyApplication.application.backgroundScope.launch {
            countNetLostState.collectLatest {
                // At one poll per second, six consecutive zero-download polls (count 6) start a
                // check.
                if (it > 5) {
                    if (isChecking) {
                        return@collectLatest
                    }
                    isChecking = true

                    currentProxyId = getCurrentProxyId()
                    // 检查组
                    val checkRes = try {
                        checkProxyWithRetry()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so it is not logged and treated as a failed
                        // check.
                        throw e
                    } catch (e: Exception) {
                        Log.e("VpnProxyMonitor", "节点检测异常: ${e.message}", e)
                        false
                    }
                    if (checkRes) {
                        netLostCount.value = 0;
                        isChecking=false
                        return@collectLatest;
                    }

                    // 检测失败且未标记断网时，记录更新时间
                    if (!ClashManager.getNetLost()) {
                        DataStoreManager.instance.updateClashUpdateByTime(System.currentTimeMillis())
                    }
                    // isChecking stays true through this pause, so the poller skips counting for
                    // these 5 seconds before the counter restarts from 0.
                    delay(5000);
                    netLostCount.value = 0
                    isChecking = false

                }

            }
        }
    }

    private suspend fun checkProxyWithRetry(): Boolean {
        var retryCount = 0
        // At most two attempts, run back to back with no delay between them.
        while (retryCount < 2) {
            // 在检测前先再次确认目标代理是否已更新
            val freshProxyId = getCurrentProxyId()
            // A changed or empty node id triggers a health check of every node and counts as a
            // failure without querying the group.
            if (freshProxyId != currentProxyId || freshProxyId.isEmpty()) {
                // 目标代理已发生变化，对全部节点做健康检测
                withClash {
                    Clash.healthCheckAll()

                }
                return false
            }


            // 获取并检查最新的代理状态
            val groupNames = withClash { queryProxyGroupNames(false) }
            val group = reloadLock.withPermit {
                withClash {
                    queryProxyGroup(
                        groupNames.filterNot { it.contains("GLOBAL") }.first(),
                        ProxySort.Default
                    )
                }
            }
            val filter = group.proxies.filter { it.name == freshProxyId }
            // Passes only when exactly one proxy carries the node id and its delay is not 65535;
            // anything else uses up an attempt.
            if (filter.size==1 && filter[0].delay != 65535){
                return true
            }else{
                retryCount++
            }
        }
        return false

    }

    /**
     * 开始监控
     */
    fun startMonitoring() {
        // Calling again restarts polling instead of running a second loop.
        if (isMonitoring()) {
            stopMonitoring()
        }

        monitoringJob = coroutineScope.launch {
            while (isActive) {
                try {
                    // Polls are not counted while ClashManager reports the network as lost or
                    // while a check is running.
                    if (!ClashManager.getNetLost()){
                        if (!isChecking){
                            // 更新流量状态
                            val trafficNow = Clash.queryTrafficNow()
                            val trafficTotal = Clash.queryTrafficTotal()
                            val upload = trafficUpload(trafficNow)
                            val download = trafficDownload(trafficNow)
                            // For example, three zero-download polls in a row give 1, 2, 3, and
                            // one nonzero poll drops the count back to 0.
                            if (download.startsWith("0")){
                                    netLostCount.value = countNetLostState.value + 1
                            }else{
                                netLostCount.value = 0
                            }
                        }
                    }

                    // 等待下次监控
                    delay(1000L)
                } catch (e: Exception) {
                    Log.e(
                        "VpnProxyMonitor",
                        "监控循环异常: ${e.message}",
                        e
                    )
                    // If the job was cancelled, this delay throws again and ends the loop, because
                    // the exception is raised outside the try.
                    delay(2000L)
                }
            }
        }

    }

    private suspend fun getCurrentProxyId(): String {
        // 获取当前正在使用的代理配置
        val currentRemarks = ClashManager.getRemarks()
        // The node id is the current first value of the stored clashNode flow.
        val currentProxyId = DataStoreManager.instance.clashNode.first()
        return currentProxyId
    }

    /**
     * 停止监控
     */
    fun stopMonitoring() {
        monitoringJob?.cancel()
        monitoringJob = null
    }

    /**
     * 检查是否正在监控
     */
    fun isMonitoring(): Boolean {
        // False before the first start, after stopMonitoring, and once the loop has finished.
        return monitoringJob?.isActive == true
    }

    /**
     * 释放资源
     */
    fun dispose() {
        stopMonitoring()
        // After this, coroutines launched in this scope are cancelled immediately, so
        // startMonitoring no longer starts polling.
        coroutineScope.cancel()
    }

    /**
     * 监控状态枚举
     */
    enum class MonitorStatus {
        IDLE,           // 空闲
        STARTING,       // 启动中
        RUNNING,        // 运行中
        STOPPING,       // 停止中
        STOPPED,        // 已停止
        ERROR           // 错误
    }
}
