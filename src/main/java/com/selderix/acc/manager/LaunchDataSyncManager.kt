/*
 * Runs the app's start-up data load and publishes its outcome through StateFlows. setConfig starts
 * one background job that fetches, or reads from local caches, four things at once: public
 * settings, the notice list, the user's service list and the node list. It sets dataState to
 * Complete only if the settings, service and node tasks all report success, and to Error(2)
 * otherwise. The notice list is published separately through informationState, filled from cached
 * JSON or by getInformation with the query that getParam builds. Two helpers outside this flow
 * report whether the active network is a VPN and whether a notice should be shown again.
 */
package com.selderix.acc.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.manager.launchDataSync.LaunchDataSyncState
import com.selderix.acc.manager.network.DomainManager
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.InformationBean
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.model.InformationParam
import com.selderix.acc.model.InformationParam.FieldParamsListBean
import com.selderix.acc.model.InformationParam.PaginationBean
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.github.kr328.clash.service.model.Profile
import com.google.gson.reflect.TypeToken
import com.library.base.DataStoreManager
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import java.util.UUID

object LaunchDataSyncManager {

    private const val TAG = "LaunchDataSyncManager"
    /**
     * Starts at Idle and is reset to Idle at the start of each setConfig run, so collectors see
     * Idle before that run's Complete or Error(2).
     */
    private val _dataState = MutableStateFlow<LaunchDataSyncState<*>>(LaunchDataSyncState.Idle)
    val dataState: StateFlow<LaunchDataSyncState<*>> = _dataState.asStateFlow()
    private val _informationState = MutableStateFlow<List<InformationEntity>>(emptyList())
    val informationState: StateFlow<List<InformationEntity>> = _informationState.asStateFlow()

    /**
     * True while a setConfig job is running; it is set before the launch and cleared in the job's
     * finally block, so a run that fails still lets the next call start.
     */
    private val _informationLoadingState = MutableStateFlow(false)
    private var firstRequestNodes = true

    fun setConfig(error: Int? = null) {
        Log.d(
            "MainActivity",
            "event=ChangLoginEvent= _informationLoadingState.value" + _informationLoadingState.value
        )
        // A call made while a run is active does nothing, so callers must wait for the running
        // job's result rather than expect a new one.
        if (!_informationLoadingState.value) {
            _informationLoadingState.value = true
            // These flags are written by the concurrent tasks below and read only after all four
            // have been awaited; each starts false, so a task that fails or throws leaves its part
            // unsuccessful.
            var publicSetting = false
            var cusService = false
            var nodeAll = false
            MyApplication.application.backgroundScope.launch {
                try {
                    _dataState.value = LaunchDataSyncState.Idle // 重置状态
                    val booleanDeferredPublicSetting = async {
                        val publicSettingCache = SharedUtils.getString(
                            MyApplication.application,
                            "clash_cache_public_setting_1"
                        )
                        // A cached public setting counts as success without a request, so the review
                        // flag and node timestamp keep the values from the run that filled the
                        // cache.
                        if (publicSettingCache.isNullOrEmpty()) {
                            try {
                                val response = NetRepository.INSTANCE.getPublicSetting()
                                val body = response.body()
                                // Success needs a successful HTTP response, a body and code 0; any
                                // other answer leaves publicSetting false without throwing.
                                if (response.isSuccessful && body != null && body.code == 0) {
                                    SharedUtils.putString(
                                        MyApplication.application,
                                        "clash_cache_public_setting_1",
                                        body.toString()
                                    )
                                    val entity = GsonUtils.fromJson(
                                        body.data.toString(),
                                        PublicSettingEntity::class.java
                                    )
                                    PrefersUtil.save("base_url_list", entity.backend_url)
                                    SPUtils.getInstance().put(
                                        "is_reviewing",
                                        entity.android_reviewing
                                    )
                                    DomainManager.addDomain()
                                    ClashManager.update(entity.node_updated_at)
                                    publicSetting = true
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // The cached setting already saved base_url_list, so the backend
                            // domains are added on every start, not only on the first.
                            DomainManager.addDomain()
                            publicSetting = true
                        }
                    }
                    // This task does not affect the final state; with no cache it calls
                    // getInformation, which launches its own coroutine, so awaiting this task
                    // returns before the notice request finishes.
                    val informationDeferred = async {
                        val informationCache =
                            SPUtils.getInstance().getString("clash_cache_information", "")
                        if (informationCache.isNullOrEmpty()) {
                            getInformation()

                        } else {
                            val informationBean: InformationBean = GsonUtils.fromJson(
                                informationCache,
                                object : TypeToken<InformationBean>() {}.type
                            )
                            // A null data list is published as an empty list.
                            _informationState.value = informationBean.data ?: emptyList()
                        }
                    }
                    val goodsListDeferred = async {
                        val goodsStr = SharedUtils.getString(
                            MyApplication.application,
                            "all_goods"
                        )
                        // Any stored service list counts as success without a request, so the auth
                        // token is read only when the list is missing.
                        if (!goodsStr.isNullOrEmpty()) {
                            cusService = true
                            return@async
                        }
                        val authToken = MyApplication.application.getAuthToken()
                        try {
                            val response = NetRepository.INSTANCE.getCusServiceList(authToken)
                            val body = response.body()
                            if (response.isSuccessful && body != null && body.code == 0) {
                                SharedUtils.putString(
                                    MyApplication.application,
                                    "all_goods", GsonUtils.toJson(body.data)
                                )
                                // A null data list becomes empty, and it was already cached as
                                // JSON above, so an empty list is stored as "[]" and counts as
                                // success on the next start.
                                val myService: List<MyServiceEntity> =
                                    (body.data ?: emptyList<MyServiceEntity>()) as List<MyServiceEntity>
                                if (myService.isNotEmpty()) {
                                    // Only the first service's id is kept as subscribId.
                                    SPUtils.getInstance()
                                        .put("subscribId", myService.first().id.toString())
                                    // Services are handled in order; each one with both status
                                    // flags true and a sub_uuid that yields a link overwrites
                                    // clash_link_uuid before fetchPatch(false), so with two such
                                    // services the second uuid is the one left stored.
                                    async {
                                        myService.forEach {
                                            val sub_uuid = it.sub_uuid
                                            val baseUrl =
                                                if (null != sub_uuid) PrefersUtil.subLink(sub_uuid) else null
                                            if (it.sub_status && it.service_status && null != baseUrl) {
                                                SPUtils.getInstance()
                                                    .put("clash_link_uuid", sub_uuid)
                                                delay(200)
                                                ClashManager.fetchPatch(false)
                                            }
                                        }
                                    }.let {
                                        // Awaiting right away makes the loop finish before the
                                        // pause and success flag below; its exceptions are printed
                                        // rather than rethrown.
                                        try {
                                            it.await()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // cusService becomes true after this pause whether or not any
                                // service qualified, including an empty list.
                                delay( 1000)
                                cusService = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    // Takes the first value of the stored node flow; a non-empty value counts as
                    // success and loads the cache instead of requesting nodes.
                    val nodeAllDeferred = async {
                        val flow = DataStoreManager.getInstance().clashAllNodes
                        val flowResult = flow.first()
                        if (flowResult.isNotEmpty()) {
                            nodeAll = true
                            ClashManager.getCache()
                            return@async
                        }
                        // After getNodeAll returns, the flow is read again, and success depends
                        // only on whether it is now non-empty.
                        ClashManager.getNodeAll()
                        val returnValue = DataStoreManager.getInstance().clashAllNodes
                        val flowResult1 = returnValue.first()
                        if (flowResult1.isNotEmpty()) {
                            nodeAll = true
                        }
                    }
                    // Awaiting all four before the check gives every flag its final value; an
                    // exception thrown by any task surfaces here and reaches the catch below.
                    booleanDeferredPublicSetting.await()
                    informationDeferred.await()
                    goodsListDeferred.await()
                    nodeAllDeferred.await()
                    // For example, cached settings and services with a node store that is still
                    // empty after getNodeAll give Error(2).
                    if (publicSetting && cusService && nodeAll) {
                        // 主要数据已加载完成
                        _dataState.value = LaunchDataSyncState.Complete
                    } else {
                        _dataState.value = LaunchDataSyncState.Error(2)
                    }

                } catch (e: Exception) {
                    _dataState.value = LaunchDataSyncState.Error( 2)
                    e.printStackTrace()
                } finally {
                    _informationLoadingState.value = false
                }
            }
        }
    }

    /**
     * Reuses the profile UUID stored under clash_uuid when there is one, parsing it with
     * UUID.fromString, which throws on a malformed value. Otherwise it creates a URL profile with
     * the given name through withProfile and passes the new UUID to the callback without storing
     * it here.
     */
    private suspend fun importConfig(
        name: String,
        callback: ((uuid: UUID) -> Unit)? = null
    ) {
        val uuid = SPUtils.getInstance().getString("clash_uuid", "")
        if (uuid.isEmpty()) {
            val uuid = withProfile {
                create(
                    Profile.Type.Url,
                    name
                )
            }
            callback?.invoke(uuid)
        } else {
            val formUuid: UUID = UUID.fromString(uuid)
            callback?.invoke(formUuid)
        }
    }

    // 获取公告列表
    fun getInformation() {
        MyApplication.application.backgroundScope.launch {
            try {
                // Nothing is requested when no bearer token is available, and informationState
                // keeps its current value.
                PrefersUtil.bearerAuthToken()?.let { token ->
                    val response =
                        NetRepository.INSTANCE.getInformation(token, getParam(1))
                    if (response.isSuccessful) {
                        // Only the response's data object is cached, and it has the
                        // InformationBean shape that setConfig parses back from
                        // clash_cache_information.
                        response?.body()?.data?.let { informationBean ->
                            SPUtils.getInstance().put(
                                "clash_cache_information",
                                GsonUtils.toJson(informationBean)
                            )
                            _informationState.value = informationBean.data ?: emptyList()
                        }
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // The rethrow happens inside the launched coroutine, so it goes to
                // backgroundScope's handling rather than to the caller, which has already
                // returned.
                throw throwable
            }
        }
    }

    /**
     * Builds a query on the article table for records whose status equals "1" AND whose type
     * equals "notice", ten per page with an empty order_by; getParam(1) asks for the first ten.
     */
    private fun getParam(pageNum: Int): InformationParam {
        val listBeans = ArrayList<FieldParamsListBean>()
        var listBean: FieldParamsListBean
        val informationParam = InformationParam()
        informationParam.table_name = "article"
        val paginationBean = PaginationBean()
        paginationBean.order_by = ""
        paginationBean.page_num = pageNum
        paginationBean.page_size = 10
        informationParam.pagination = paginationBean
        listBeans.clear()
        listBean = FieldParamsListBean()
        listBean.condition = "="
        listBean.condition_value = "1"
        listBean.field = "status"
        listBean.field_type = ""
        listBean.operator = ""
        listBeans.add(listBean)
        listBean = FieldParamsListBean()
        listBean.condition = "="
        listBean.condition_value = "notice"
        listBean.field = "type"
        listBean.field_type = ""
        listBean.operator = "AND"
        listBeans.add(listBean)
        informationParam.field_params_list = listBeans
        return informationParam
    }

    fun checkSystemVpnState(): Boolean {
        val connectivityManager =
            MyApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // With no active network the capabilities lookup yields null, so the result is false.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }

    fun checkNoticeShowState(id: Int): Boolean {
        val noticeCount = SPUtils.getInstance().getInt("notice_id", 0)
        val noticeTime = SPUtils.getInstance().getLong("notice_time", 0L)
        // A notice is shown once per id per 24 hours (86,400,000 ms). If id 5 was recorded at time
        // T, a call with 5 at T+1h returns false, and a call at T+25h returns true and records the
        // new time. A call with id 6 returns true and replaces the stored id, so a later call with
        // 5 returns true again.
        if (noticeCount == id && (System.currentTimeMillis() - noticeTime <= 24 * 60 * 60 * 1000)) {
            return false
        } else {
            SPUtils.getInstance().put("notice_id", id)
            SPUtils.getInstance().put("notice_time", System.currentTimeMillis())
            return true
        }
    }
}
