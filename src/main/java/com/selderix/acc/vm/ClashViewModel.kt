/*
 * Keeps the country server list shown for smart routing and the subscription profile behind it.
 * Each change in either ClashManager state (server entities or measured node speeds) reruns
 * updateResult. updateResult merges the two into countryResultLiveData by matching countries.
 * fetch and importConfig reuse a profile UUID stored under "clash_uuid" in SPUtils, or create a
 * profile when none is stored. fetch also records the loaded link under "clash_link" and uses it
 * with "subLinkLoadFail" to decide whether the download can be skipped.
 */
package com.selderix.acc.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.model.SelectServersCountryEntity
import com.selderix.acc.model.SubLinkLoadFailEvent
import com.selderix.acc.outside.util.withProfile
import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.service.model.Profile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Semaphore
import org.greenrobot.eventbus.EventBus

/**智能路线的ViewModel*/
class ClashViewModel : BaseViewModel() {
    ///测速倒计时
    private val isCountdown = MutableLiveData<Boolean?>(null)

    /**
     * Returns the mutable LiveData itself, so callers can set it; null is the starting value and
     * differs from false.
     */
    fun isCountdown() = isCountdown

    ///网络连接状态
    private val isNetworkConnected = MutableLiveData(false)

    fun isNetworkConnected() = isNetworkConnected

    private val isTestUrlLoading = MutableLiveData(false)


    ///测速锁定的数量
    private val reloadLock = Semaphore(10)


    ///服务器测速结果
    val countryResultLiveData = MediatorLiveData<List<SelectServersCountryEntity>>()


    ///服务器的缓存时长
    internal var lastUpdateTime = SPUtils.getInstance().getLong("clash_update_time", 0L)


    /**
     * collectLatest drops a pending recompute when a newer value arrives, so only the latest state
     * is merged.
     */
    init {

        // 最快的服务器
        viewModelScope.launch {
            ClashManager.serversEntityListState.collectLatest {
                updateResult()
            }
        }

        // 国家的服务器列表
        viewModelScope.launch {
            ClashManager.speedListState.collectLatest {
                updateResult()
            }
        }

    }


    /**添加节点*/
    suspend fun importConfig(subUrl: String, callback:  ((UUID) -> Unit)?) {
        val uuidStr = SPUtils.getInstance().getString("clash_uuid", "")
        // A stored UUID is reused as is; otherwise a new Url profile is created with subUrl as
        // both arguments.
        val uuid = if (uuidStr.isEmpty()) {
            withProfile { create(Profile.Type.Url, subUrl, subUrl) }
        } else {
            UUID.fromString(uuidStr)
        }
        callback?.invoke(uuid)
    }

    /**刷新配置*/
    suspend fun fetch(
        name: String?,
        url: String?,
        callback: ((FetchStatus) -> Unit)?,
        error: ((Exception?) -> Unit)?
    ) {
        try {
            // A null or empty url returns without calling error and without setting the
            // fail flag.
            if (url.isNullOrEmpty()) {
                LogUtils.d("WWWW----url=$url")
                return
            }
            val clashUrl = SPUtils.getInstance().getString("clash_link", "")
            // The default of true means a first run with nothing saved always downloads.
            val subLinkLoadFail = SPUtils.getInstance().getBoolean("subLinkLoadFail", true)
            LogUtils.d("WWWW----url=$url")
            LogUtils.d("WWWW----clashUrl=$clashUrl")
            LogUtils.d("WWWW ----- loadFail:$subLinkLoadFail")
            val uuidStr = SPUtils.getInstance().getString("clash_uuid", "")
            // The download is skipped only when the same non-empty link was loaded before and the
            // last attempt did not fail.
            if (clashUrl == url && clashUrl.isNotEmpty() && !subLinkLoadFail) {
                return
            }

            val uuid = if (uuidStr.isEmpty()) {
                val newUuid = withProfile { createUrlProfile(name ?: "") }
                SPUtils.getInstance().put("clash_uuid", newUuid.toString())
                newUuid
            } else {
                // A malformed stored value makes fromString throw, which ends in the catch below
                // and sets the fail flag.
                UUID.fromString(uuidStr)
            }
            LogUtils.d("WWWW -----uuidStr:$uuidStr     uuid:$uuid")
            // 设置订阅: patch the source, then fetch it; progress reaches callback on the main thread
            withProfile {
                // If no profile has this UUID, nothing is fetched, but the code below still runs.
                queryByUUID(uuid)?.also {
                    fetchProfileWork(uuid, name ?: "", url, this@ClashViewModel) { status ->
                        callback?.invoke(status)
                    }
                }
            }
            // 获取配置信息查看刚才是否真的插入了, and make it the active profile
            val profiles = withProfile {
                fetchProfiles()
            }
            // The active profile is changed only if the UUID appears among the fetched profiles.
            profiles.find {
                it.uuid == uuid
            }?.let {
                withProfile {
                    setActiveProfile(it)
                }
            }
            SPUtils.getInstance().put("clash_link", url)
            // 查看配置信息 （如是否有多个配置）
            for (profile in profiles) {
                LogUtils.d("WWWW----配置信息：profiles" + profile.name)
            }
        } catch (e: java.lang.Exception) {
            if (!url.isNullOrEmpty()) {//保证下次请求一定用了这个url
                SPUtils.getInstance().put("clash_link", url)
            }
            LogUtils.e("WWWWW---加载出错了：$e")
            SPUtils.getInstance().put("subLinkLoadFail", true)
            EventBus.getDefault().post(SubLinkLoadFailEvent(true))
            // error is invoked on the main thread, whichever dispatcher fetch runs on.
            withContext(Dispatchers.Main) {
                error?.invoke(e)
            }
        }
    }

    fun reloadNodeDelay() {
        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            reloadNodeDelayAction()
        }
    }

    fun updateResult() {
        // Each entity is copied before delayStatus is set, so the entities held by ClashManager
        // are not changed.
        val results: List<SelectServersCountryEntity> = ClashManager.serversEntityListState.value.map{
            val result = it.copy()
            val findNodeSpeedList = ClashManager.speedListState.value.filter {
                ClashManager.getCountryByNodeName(it.proxyName) == ClashManager.getCountryByNodeName(result.remark)
            }
            // unmeasured nodes (latency 0) are ranked last
            val findGoProxy = findNodeSpeedList.minByOrNull { p -> if (p.latency == 0L) 0xffffL else p.latency }
            if (findGoProxy != null) {
                result.delayStatus = findGoProxy.latency
            }
            result
        }

        // An empty list is not posted, so observers keep the previous result.
        if(results.isNotEmpty()){
            countryResultLiveData.postValue(results)
        }

    }

    /**
     * Waits duration milliseconds (300 by default) before recomputing, without blocking the
     * caller.
     */
    fun update(duration:Long = 300) {
        viewModelScope.launch {
            delay(duration)
            updateResult()
        }
}
}
