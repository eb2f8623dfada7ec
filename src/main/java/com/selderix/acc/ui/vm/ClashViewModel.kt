/*
 * Mirrors the shared clash state held in ApplicationService into StateFlows for the UI and runs
 * the node-selection and VPN start workflows. The init block starts one collector per shared
 * source, while the public action methods launch repository calls in viewModelScope.
 * startSpeedTest runs gotoRefreshSpeedTest and then gotoRefreshRun: the test writes the fastest
 * node into selectedProxyState and the fastest names into ApplicationService.goProxyNames, and the
 * run step applies both through the repository. autoRefresh does the same with a sequential probe
 * of one group. startClash first makes sure an imported active profile and loaded YAML exist, then
 * asks for VPN permission through the ActivityResultRegistry.
 */
package com.selderix.acc.ui.vm

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.model.Events
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.outside.util.ActivityResultLifecycle
import com.selderix.acc.outside.util.runRemote
import com.selderix.acc.outside.util.runRemoteForResult
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.repository.ClashRepository
import com.selderix.acc.repository.ClashRepositoryImpl
import com.selderix.acc.util.DateUtils
import com.selderix.base.ApplicationService
import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.core.model.GoProxy
import com.github.kr328.clash.service.model.Profile
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Semaphore

/**
 * Copies the shared clash state (ApplicationService) into local StateFlows. All collectors run in
 * viewModelScope, so they stop when the ViewModel is cleared.
 */
class ClashViewModel : ViewModel() {

    /**
     * All remote actions go through this repository; its allGroupFlow drives both
     * gotoRefreshSpeedTest and observeAllGroups.
     */
    internal val repository: ClashRepository = ClashRepositoryImpl()

    private val TAG = "ClashViewModel"

    /**
     * The counter lives as long as the ViewModel, so registry keys keep rising across calls ("0",
     * "1", ...) and are not repeated within one instance.
     */
    private val requestKeyCounter = AtomicInteger(0)

    /**
     * Kept so stopRefresh can cancel a running speed test.
     */
    private var gotoRefreshJob: Job? = null
    /**
     * Kept so stopRefresh and stopAutoRefresh can cancel it; observeAllGroups also only does work
     * once this is non-null.
     */
    private var autoRefreshJob: Job? = null

    private val titleState = MutableStateFlow("自动匹配最快网络")
    val titleFlow: StateFlow<String> = titleState.asStateFlow()

    private val nodeNameState = MutableStateFlow("")
    val nodeNameFlow: StateFlow<String> = nodeNameState.asStateFlow()

    private val modeState = MutableStateFlow("Rule")
    val modeFlow: StateFlow<String> = modeState.asStateFlow()

    private val nodeListState = MutableStateFlow<ArrayList<GoProxy>>(arrayListOf())
    val nodeListFlow: StateFlow<ArrayList<GoProxy>> = nodeListState.asStateFlow()

    private val connectedState = MutableStateFlow(false)
    val connectedFlow: StateFlow<Boolean> = connectedState.asStateFlow()
    val connected: StateFlow<Boolean> get() = connectedFlow

    private val countState = MutableStateFlow(0)
    val countFlow: StateFlow<Int> = countState.asStateFlow()

    private val testingState = MutableStateFlow(false)
    val testingFlow: StateFlow<Boolean> = testingState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    private val profileListState = MutableStateFlow<List<Profile>>(arrayListOf())
    val profileListFlow: StateFlow<List<Profile>> = profileListState.asStateFlow()

    private val pingCountState = MutableStateFlow(0)
    val pingCountFlow: StateFlow<Int> = pingCountState.asStateFlow()

    /**
     * A latency of -1 marks "no node chosen"; the speed test treats any latency <= 0 here as
     * beaten by any positive latency.
     */
    private val selectedProxyState = MutableStateFlow(GoProxy("", -1L))
    val selectedProxyFlow: StateFlow<GoProxy> = selectedProxyState.asStateFlow()

    /**
     * Each observer gets its own child coroutine because collectLatest on these shared flows does
     * not return, so calling them one after another would stall at the first.
     */
    init {
        viewModelScope.launch {
            launch { observeConnected() }
            launch { observeTitle() }
            launch { observeNodeName() }
            launch { observeMode() }
            launch { observeNodeList() }
            launch { observeCount() }
            launch { observeTesting() }
            launch { observeProfileList() }
            launch { observePingCount() }
            launch { observeAllGroups() }
        }
    }

    fun fetchAllNodes() {
        viewModelScope.launch {
            repository.getAllNodes()
        }
    }

    fun fetchDefaultProfile() {
        viewModelScope.launch {
            // The list is emptied first, so the UI shows nothing until the repository refills
            // ApplicationService.profileList and observeProfileList copies it back.
            profileListState.value = emptyList()
            repository.loadDefaultProfile()
        }
    }

    fun trackEvent(entity: TrackEvent) {
        viewModelScope.launch {
            repository.trackEvent(entity)
        }
    }

    /**
     * An empty list is passed to refreshNodes before testing, then the test and the node switch
     * run in that order; the Job is stored so stopRefresh can cancel it, and stopRefresh also
     * clears loading itself.
     */
    fun startSpeedTest() {
        gotoRefreshJob = viewModelScope.launch {
            try {
                loadingState.value = true
                repository.refreshNodes(arrayListOf())
                LocalLogUtils.e("home", "准备测速...")
                runRemote { gotoRefreshSpeedTest() }
                runRemote { gotoRefreshRun() }
            } catch (e: Exception) {
                // Cancellation is rethrown so the job ends as cancelled; every other failure is
                // only logged and the finally block still runs.
                if (e is kotlinx.coroutines.CancellationException) {
                    LocalLogUtils.e("home", "测速协程取消 (Exception 分支)")
                    throw e // 取消异常继续向上抛出
                }
                LocalLogUtils.e("home", "测速业务异常: ${e.message}")
            } catch (t: Throwable) {
                LocalLogUtils.e("home", "测速过程中发生致命错误 (Throwable 分支): ${t.message}")
            } finally {
                delay(200)
                loadingState.value = false
                LocalLogUtils.e("home", "执行 finally：刷新状态已重置为 false")
            }
        }
    }

    /**
     * Caps concurrent URL tests at 10 permits; the semaphore is a field, so overlapping speed
     * tests share the same 10 permits.
     */
    private val semaphore = Semaphore(10)

    /**
     * Three stages run on each allGroupFlow emission: recheck the names kept from a previous run,
     * then scan the named group's cached latencies, then URL-test every node of the other groups;
     * the first stage that yields a node ends the search.
     */
    private suspend fun CoroutineScope.gotoRefreshSpeedTest() {
        selectedProxyState.value = GoProxy(selectedProxyState.value.name, -1L)
        // An unlimited channel means test jobs never suspend on send; closing it is what ends the
        // result loop further down.
        val channel = Channel<GoProxy>(Channel.UNLIMITED)

        // Collecting allGroupFlow does not finish on its own, so every exit path calls cancel() on
        // this child coroutine, which stops the collection and lets the join() at the end return.
        launch {
            repository.allGroupFlow.collectLatest { testData ->

                if (ApplicationService.goProxyNames.isNotEmpty() && ApplicationService.autoGroup) {
                    testData.data.forEach { group ->
                        group.all?.forEach { node ->
                            if (ApplicationService.goProxyNames.contains(node)) {

                                ApplicationService.prolibrary?.proxy(node)?.let {
                                    // A cached latency of 1..35 ends the whole search at once, and
                                    // selectedProxyState keeps whatever it held at that point.
                                    if (it.latency <= 35 && it.latency > 0) {
                                        channel.close()
                                        cancel()
                                        return@collectLatest
                                    } else if (it.latency > 0 && (this@ClashViewModel.selectedProxyState.value.latency <= 0 || it.latency < this@ClashViewModel.selectedProxyState.value.latency)) {
                                        selectedProxyState.value = it
                                        ApplicationService.autoGroup = false
                                    }
                                }

                            }
                        }
                    }
                    // Any node picked in stage one ends the search, so no fresh tests run.
                    if (this@ClashViewModel.selectedProxyState.value.latency != -1L) {
                        channel.close()
                        cancel()
                        return@collectLatest
                    }
                }

                // Stage two starts here; the list is cleared so it only holds names from this
                // run's stage three.
                ApplicationService.goProxyNames.clear()
                testData.data.forEach { group ->
                    if (group.name == "冷酷小象 官服跃进器") {
                        group.all?.forEach { node ->

                            ApplicationService.prolibrary?.proxy(node)?.let {
                                val currentBest = this@ClashViewModel.selectedProxyState.value
                                // Only 1..50 counts; e.g. a 42 node is kept and scanning goes on,
                                // while a later 30 node replaces it and, being <= 35, ends the
                                // search.
                                val isValid = it.latency in 1..50
                                val isBetter =
                                    currentBest.latency <= 0 || it.latency < currentBest.latency

                                if (isValid && isBetter) {
                                    selectedProxyState.value = it
                                    ApplicationService.autoGroup = false
                                    if (it.latency <= 35) {
                                        channel.close()
                                        cancel()
                                        return@collectLatest
                                    }
                                }
                            }

                        }
                    }
                }
                // Any usable node in the named group is enough, so the full test of the other
                // groups is skipped.
                if (this@ClashViewModel.selectedProxyState.value.latency != -1L) {
                    channel.close()
                    cancel()
                    return@collectLatest
                }

                // Producer for stage three: it tests each node outside the named group and sends
                // results into the channel while the loop below reads them.
                launch {
                    group2@ for (group in testData.data) {

                        // That group was already covered by stage two.
                        if (group.name == "冷酷小象 官服跃进器") continue@group2

                        for (node in (group.all ?: emptyList())) {
                            // Polls for a permit every 100 ms; if the channel was closed in the
                            // meantime, producing stops entirely instead of waiting.
                            child@ while (true) {
                                if (!semaphore.tryAcquire()) {
                                    delay(100)
                                    if (channel.isClosedForSend) {
                                        break@group2
                                    } else {
                                        continue@child
                                    }
                                } else
                                    break@child
                            }
                            // The test runs on Dispatchers.IO and yields null when prolibrary is
                            // null, in which case nothing is sent for that node.
                            val job = launch {
                                val dataItem = withContext(Dispatchers.IO) {
                                    ApplicationService.prolibrary?.let {
                                        return@let async {
                                            it.urlTest(
                                                node,
                                                10000
                                            )
                                        }.await()
                                    }
                                }
                                dataItem?.let {
                                    channel.send(it)
                                }
                            }
                            // The permit is released on completion whether the test succeeded,
                            // failed or was cancelled; joining here means this producer tests its
                            // nodes one at a time.
                            job.invokeOnCompletion { semaphore.release() }
                            job.join()
                            job.cancel()
                        }

                    }
                    // Closing after the last group lets the for loop over the channel finish.
                    channel.close()
                }
                val resultList = mutableListOf<GoProxy>()

                // Suspends until the channel is closed; results with latency <= 0 are dropped.
                for (result in channel) {
                    if (result.latency > 0) resultList.add(result)
                }
                val sortedList = resultList.sortedBy { it.latency }
                if (sortedList.isNotEmpty()) {
                    ApplicationService.autoGroup = false
                } else {
                    // With no usable result the search stops and the selection keeps the -1
                    // latency set at the start.
                    cancel()
                    return@collectLatest
                }
                // At most the ten fastest names are kept, e.g. 14 results give 10 names and 4
                // results give 4; the next run's stage one and gotoRefreshRun both read this list.
                var i = if (sortedList.size > 10) 10 else sortedList.size
                for (j in 0 until i) {
                    ApplicationService.goProxyNames.add(sortedList[j].name)
                }

                // The selection still holds -1 here from the reset at the top, so the fastest
                // result is taken.
                if (sortedList.isNotEmpty() && (this@ClashViewModel.selectedProxyState.value.latency <= 0 || sortedList[0].latency < this@ClashViewModel.selectedProxyState.value.latency)) {
                    selectedProxyState.value = sortedList[0]
                }
                cancel()
            }
        }.join()
    }

    /**
     * Waits one second, then switches to and tags the selected node and limits the node list to
     * goProxyNames; if the test found nothing, the name kept by the reset at the top is used.
     */
    private suspend fun CoroutineScope.gotoRefreshRun() {
        delay(1000)
        repository.changeNode(selectedProxyState.value.name)
        repository.changeNodeTag(selectedProxyState.value.name)
        repository.refreshNodes(ApplicationService.goProxyNames)
    }

    /**
     * The repository hands an Int code to callBack; startClash treats 1 as a successful load.
     */
    fun loadProfile(testSpeedOnly: Boolean = false, callBack: ((Int) -> Unit)? = null) {    //加载选择的配置
        viewModelScope.launch {
            repository.loadProfile(testSpeedOnly, true){
                LocalLogUtils.d("oooo", "$it")
                callBack?.invoke(it)
            }
        }
    }

    fun refreshDefaultProfileNeedRunning() {
        viewModelScope.launch {
            repository.refreshDefaultProfileNeedRunning()
        }
    }

    fun startClash(activityResultRegistry: ActivityResultRegistry, errorCallBack: (Int) -> Unit) {    //开启vpn
        viewModelScope.launch {
            val addr = runRemoteForResult { startClashActiveProfile() }
            // Without an active imported profile or without loaded YAML, the
            // profile is loaded first and startClash is retried whenever loading reports 1; any
            // other result reports error code 0.
            if (addr == null || !addr.imported || ApplicationService.yamlString.isEmpty()) {
                loadProfile {
                    if (it == 1) {
                        LocalLogUtils.d("oooo", "请求权限1")
                        startClash(activityResultRegistry) { code -> errorCallBack(code) }
                    } else {
                        errorCallBack(0)
                    }
                }
            } else {
                // Without an intent from prepareVpn the coroutine ends with no error callback.
                val intent: Intent = repository.prepareVpn() ?: return@launch
                try {
                    val events = ArrayList<Events>()
                    val event = Events().apply {
                        event = "vpn_permission_show"
                        params = "vpn_permission_show"
                        event_time = DateUtils.formatTime(System.currentTimeMillis())
                    }
                    events.add(event)
                    trackEvent(TrackEvent(null, events))
                    // A shared counter gives each call its own registry key.
                    val requestKey = requestKeyCounter.getAndIncrement().toString()
                    LocalLogUtils.d("oooo", "请求权限")
                    val lifecycle = ActivityResultLifecycle()
                    // The lifecycle supplied by use() is what awaitVpnResult registers against
                    // under requestKey, and the call suspends until the permission screen returns.
                    val result = lifecycle.use { lifecycle, start ->
                        awaitVpnResult(
                            activityResultRegistry,
                            requestKey,
                            intent,
                            lifecycle,
                            start
                        )
                    }
                    // On RESULT_OK prepareVpn runs again; any other result reports code 1 and
                    // returns before the accept event is tracked, so 0 means profile loading
                    // failed and 1 means the permission was refused.
                    if (result.resultCode == Activity.RESULT_OK) {
                        repository.prepareVpn()
                    } else {
                        errorCallBack(1)
                        return@launch
                    }
                    val events1 = ArrayList<Events>()
                    val event1 = Events().apply {
                        this.event = "vpn_permission_accept"
                        params = "vpn_permission_accept"
                        event_time = DateUtils.formatTime(System.currentTimeMillis())
                    }
                    events1.add(event1)
                    trackEvent(TrackEvent(null, events1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** The active profile, looked up through the core service. */
    private suspend fun startClashActiveProfile(): Profile? = withProfile { activeProfileBlock(this) }

    /** Reloads the node list, e.g. after a check-in win changed what the member may use. */
    fun setConnectDataList() {
        fetchAllNodes()
    }

    /**
     * Only the auto-refresh job is cancelled; the loading flag and node list are left as they are,
     * unlike stopRefresh.
     */
    fun stopAutoRefresh() {
        viewModelScope.launch {
            autoRefreshJob?.cancel()
        }
    }

    fun stopClash() {
        viewModelScope.launch {
            repository.stopClash()
        }
    }

    /**
     * Both jobs are cancelled, and the loading flag and the node filter are reset only if a run
     * had left loading set.
     */
    fun stopRefresh() {
        viewModelScope.launch {
            gotoRefreshJob?.cancel()
            autoRefreshJob?.cancel()
            if (loadingState.value) {
                loadingState.value = false
                repository.refreshNodes(arrayListOf())
            }
        }
    }

    /**
     * Loading is never set to true here but is cleared in finally; the Job is stored so
     * stopAutoRefresh can cancel it.
     */
    fun autoRefresh() {     //连接过程中的节点切换
        autoRefreshJob = viewModelScope.launch {
            try {
                LocalLogUtils.e("home", "准备测速...")
                // Each node test inside autoRefreshProbe has its own 3 s limit.
                autoRefreshProbe()
                runRemote { autoRefreshRun() }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    LocalLogUtils.e("home", "测速协程取消 (Exception 分支)")
                    throw e
                }
                LocalLogUtils.e("home", "测速业务异常: ${e.message}")
            } catch (t: Throwable) {
                LocalLogUtils.e("home", "测速过程中发生致命错误 (Throwable 分支): ${t.message}")
            } finally {
                loadingState.value = false
                LocalLogUtils.e("home", "执行 finally：刷新状态已重置为 false")
            }
        }
    }

    /**
     * Tests the named group's nodes one after another with a 3 s timeout each; the node with the
     * lowest positive latency is kept as the selection.
     */
    private suspend fun CoroutineScope.autoRefreshProbe() {
        // Starts at Long.MAX_VALUE so the first positive latency wins; the comparison is local, so
        // e.g. results of 120, 90 and 200 select the 90 node even if an earlier selection was
        // faster, and no positive result leaves the selection unchanged.
        var bestLatency = Long.MAX_VALUE
        ApplicationService.prolibrary?.groups()?.data?.forEach { group ->
            if (group.name == "冷酷小象 官服跃进器") {
                group.all?.forEach { node ->
                    ApplicationService.prolibrary?.let { probe->
                        withTimeoutOrNull(3000) {
                            async {
                                probe.urlTest(
                                    node,
                                    3000
                                )
                            }.await()
                        }?.let {

                            if (it.latency > 0 && it.latency < bestLatency) {
                                bestLatency = it.latency
                                selectedProxyState.value = it
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Unlike gotoRefreshRun this switches at once and leaves the node list filter untouched.
     */
    private suspend fun CoroutineScope.autoRefreshRun() {

        repository.changeNode(selectedProxyState.value.name)
        repository.changeNodeTag(selectedProxyState.value.name)

    }

    fun changeMode(name: String) {
        viewModelScope.launch {
            repository.changeMode(name)
        }
    }

    fun changeNode(node: String) {
        viewModelScope.launch {
            repository.changeNode(node)
        }
    }

    fun changeNodeTag(tag: String) {
        viewModelScope.launch {
            repository.changeNodeTag(tag)
        }
    }

    fun clearCache() {
        viewModelScope.launch {
            repository.clearCache()
        }
    }

    /**
     * A disconnect also clears the repository cache.
     */
    private suspend fun CoroutineScope.observeConnected() {
        ApplicationService.connected.collectLatest { isConnected ->
            connectedState.value = isConnected
            if (!isConnected) clearCache()
        }
    }

    private suspend fun CoroutineScope.observeTitle() {
        ApplicationService.title.collectLatest {
            titleState.value = it
        }
    }

    private suspend fun CoroutineScope.observeNodeName() {
        ApplicationService.nodeName.collectLatest {
            nodeNameState.value = it
        }
    }

    private suspend fun CoroutineScope.observeMode() {
        ApplicationService.mode.collectLatest {
            modeState.value = it
        }
    }

    private suspend fun CoroutineScope.observeNodeList() {
        ApplicationService.nodeList.collectLatest {
            nodeListState.value = it
        }
    }

    private suspend fun CoroutineScope.observeCount() {
        ApplicationService.count.collectLatest {
            countState.value = it
        }
    }

    private suspend fun CoroutineScope.observeTesting() {
        ApplicationService.testing.collectLatest {
            testingState.value = it
        }
    }

    private suspend fun CoroutineScope.observeProfileList() {
        ApplicationService.profileList.collectLatest {
            profileListState.value = it
        }
    }

    private suspend fun CoroutineScope.observePingCount() {
        ApplicationService.pingCountState.collectLatest {
            pingCountState.value = it
        }
    }

    /**
     * Only after autoRefresh has run: each emission rebuilds goProxyNames from the first group's
     * nodes with a cached positive latency, fastest first, and an empty result leaves the old list
     * in place.
     */
    private suspend fun CoroutineScope.observeAllGroups() {
        repository.allGroupFlow.collectLatest {
            if (autoRefreshJob != null) {
                if (it.data.size > 0) {
                    val resultList = mutableListOf<GoProxy>()
                    it.data[0].all?.forEach { name ->
                        ApplicationService.prolibrary?.proxy(name)?.let { proxy ->
                            if (proxy.latency > 0) resultList.add(proxy)
                        }
                    }
                    val sortedList = resultList.sortedBy { it.latency }
                    if (sortedList.size > 0) ApplicationService.goProxyNames =
                        ArrayList(sortedList.map { proxy -> proxy.name })
                }
            }
        }
    }

}
