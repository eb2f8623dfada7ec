/*
 * Keeps the proxy client's node lists, speed-test results and subscription state in process-wide
 * StateFlows, and persists most of them as JSON in SPUtils so that getCache can restore them at
 * start-up. getNodeAll builds the server groups and the guest and normal name lists from three
 * node-list requests. fetchPatch turns the subscription link into an active Clash profile, and
 * update and the network callback both trigger it. Speed tests run through the native Clash bridge
 * and stream each node's result into the single-result flows before the full list is stored.
 * checkExpireTime compares an expiry time embedded in the subscription YAML with a given ISO time.
 */
package com.selderix.acc.manager.clash

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.manager.network.DomainManager
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.MemBerProfileBean
import com.selderix.acc.model.SelectServersCountryEntity
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.V2rayConfigUtil
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.bridge.SpeedTestCallBack
import com.github.kr328.clash.core.model.GoProxy
import com.github.kr328.clash.service.model.Profile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.base.ChannelUtils
import com.library.base.DataStoreManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import java.io.File
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

object ClashManager {
    val TAG = this::class.java.simpleName

    /**
     * Node names the guest tier may use, taken from the "16" request in getNodeAll. Null is
     * possible because the mapped body data may be null.
     */
    private val _guestList = MutableStateFlow<List<String>?>(ArrayList())
    val guestList = _guestList.asStateFlow()
    private val _normalList = MutableStateFlow<List<String>?>(ArrayList())
    val normalList = _normalList.asStateFlow()
    /**
     * Full result list of the last completed speed test. getCache and the test methods refill it
     * in place rather than replacing it.
     */
    private val _speedListState = MutableStateFlow(arrayListOf<GoProxy>())
    val speedListState = _speedListState.asStateFlow()
    private val _serversEntityListState = MutableStateFlow<List<SelectServersCountryEntity>>(emptyList())
    val serversEntityListState = _serversEntityListState.asStateFlow()
    private val _clashLoadingState = MutableStateFlow(false)
    val clashLoadingState = _clashLoadingState.asStateFlow()

    /**
     * Latest single node result while a test runs. Once the whole test finishes it receives
     * GoProxy("##**##", 0) as an end marker.
     */
    private val _clashTestSingleState = MutableStateFlow<GoProxy?>(null)
    val clashTestSingleState = _clashTestSingleState.asStateFlow()

    /**
     * Accumulates every per-node result of the running test. It is cleared at the start of each
     * test.
     */
    private val _clashTestSingleListState = MutableStateFlow(arrayListOf<GoProxy>())
    val clashTestSingleListState = _clashTestSingleListState.asStateFlow()

    /**
     * Guard flag so that testSpeed skips launching while another test is in progress.
     */
    private val _speedTesting = MutableStateFlow(false)
    val speedTesting = _speedTesting.asStateFlow()

    private val _memBerProfileBeanList = MutableStateFlow(arrayListOf<MemBerProfileBean>())
    val memBerProfileBeanList = _memBerProfileBeanList.asStateFlow()

    /**
     * Restores the cached lists from SPUtils. A list is replaced only when its stored string is
     * non-empty, so an empty cache keeps the current values. All parses share one try, so a
     * malformed entry stops the lists after it from loading.
     */
    fun getCache() {
        val guestListString = SPUtils.getInstance().getString("clash_cache_guest_list", "")
        val normalListString = SPUtils.getInstance().getString("clash_cache_normal_list", "")
        val speedListListString = SPUtils.getInstance().getString("clash_cache_speed_list", "")
        val memberProfileBeanListString = SPUtils.getInstance().getString("clash_cache_memBer_profile_bean_ist", "")
        val serversEntityList = SPUtils.getInstance().getString("clash_cache_servers_entity_list", "")
        try {
            if (guestListString.isNullOrEmpty().not()) {
                val type = object : TypeToken<ArrayList<String>>() {}.type
                _guestList.value = GsonUtils.fromJson<List<String>>(guestListString, type) ?: emptyList()
            }
            if (normalListString.isNullOrEmpty().not()) {
                val type = object : TypeToken<List<String>>() {}.type
                _normalList.value = GsonUtils.fromJson<List<String>>(normalListString, type) ?: emptyList()
            }
            if (speedListListString.isNullOrEmpty().not()) {
                val type = object : TypeToken<List<GoProxy>>() {}.type
                val fromJson = GsonUtils.fromJson<List<GoProxy>>(speedListListString, type)
                // The speed and member lists are cleared and refilled in place, so the flow keeps
                // the same list instance.
                _speedListState.value.clear()
                _speedListState.value.addAll(fromJson)
            }
            if (memberProfileBeanListString.isNullOrEmpty().not()) {
                val type = object : TypeToken<List<MemBerProfileBean>>() {}.type
                val fromJson = GsonUtils.fromJson<List<MemBerProfileBean>>(memberProfileBeanListString, type)
                _memBerProfileBeanList.value.clear()
                _memBerProfileBeanList.value.addAll(fromJson)
            }
            if (serversEntityList.isNullOrEmpty().not()) {
                val type = object : TypeToken<List<SelectServersCountryEntity>>() {}.type
                _serversEntityListState.value =
                    GsonUtils.fromJson<List<SelectServersCountryEntity>>(serversEntityList, type) ?: emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 测试各节点延迟
     */
    suspend fun testSpeed(defaultUrl: String? = null) {
        // Runs on the application's background scope, so the caller returns before the test
        // finishes.
        MyApplication.application.backgroundScope.launch {
            // 正在测速中
            if (_speedTesting.value) {
                return@launch
            }
            testSpeedWithoutScope(defaultUrl)
        }
    }

    /**
     * 测试各节点延迟，在当前协程中执行
     */
    private suspend fun testSpeedWithoutScope(defaultUrl: String? = null) {
        // Sets speedTesting, clears the single-result state, and then runs the native test. The
        // native call streams each node through the callback and returns the full JSON list, which
        // replaces speedListState and is cached.
        try {
            _speedTesting.value = true
            _clashTestSingleListState.value.clear()
            _clashTestSingleState.value = null
            val callBacks = arrayListOf<GoProxy>()
            // Without an explicit URL, the subscription link is built from the stored
            // clash_link_uuid.
            val url = defaultUrl ?: PrefersUtil.subLink(SPUtils.getInstance().getString("clash_link_uuid", ""))
            // 逐个回调各节点的测速结果
            val resultString = Clash.nativeTestSpeed(
                url, MyApplication.application.cacheDir.absolutePath.plus("/clashJson")
            ) { proxy: GoProxy ->
                callBacks.add(proxy)
                // Each callback both appends to the running list and publishes the node as the
                // latest single result.
                _clashTestSingleListState.value.add(proxy)
                _clashTestSingleState.value = proxy
            } as String
            // An empty native result resets the speed list to a new empty list, and the cache
            // keeps its previous value.
            if (resultString.isNotEmpty()) {
                val type = object : TypeToken<List<GoProxy>>() {}.type
                val fromJson = Gson().fromJson<List<GoProxy>>(resultString, type)
                _speedListState.value.clear()
                _speedListState.value.addAll(fromJson)
                SPUtils.getInstance().put("clash_cache_speed_list", resultString)
            } else {
                _speedListState.value = arrayListOf()
            }
            // End-of-test marker: observers can tell completion apart from a real node result by
            // this name and a zero delay.
            _clashTestSingleState.value = GoProxy("##**##", 0)
            _speedTesting.value = false
        } catch (e: Exception) {
            _speedTesting.value = false
            e.printStackTrace()
        } finally {
            // The flag is cleared in finally as well, so a failure still allows the next test to
            // start.
            _speedTesting.value = false
        }
    }


    /**
     * Merges the nodes of request types "16", "8" and "9", in that order, then groups them into
     * server entries and decides per entry whether it is shown. The "16" list feeds guestList and
     * the "8" list feeds normalList. The results are published, cached in SPUtils and written to
     * DataStoreManager.
     */
    suspend fun getNodeAll() {
        val memberList = arrayListOf<MemBerProfileBean>()
        PrefersUtil.getMemberLevel()
        val nodeCall = NetRepository.INSTANCE.getGoodsNodeList(MyApplication.application.bearer_authToken, "9")
        val realNodeCall = NetRepository.INSTANCE.getGoodsNodeList(MyApplication.application.bearer_authToken, "8")
        val nodeAllCall = NetRepository.INSTANCE.getGoodsNodeList(MyApplication.application.bearer_authToken, "16")
        nodeAllCall.body()?.data?.let { memberList.addAll(it) }
        realNodeCall.body()?.data?.let { memberList.addAll(it) }
        nodeCall.body()?.data?.let { memberList.addAll(it) }
        val serversEntityList = arrayListOf<SelectServersCountryEntity>()
        // When the channel flag is set, nodes are grouped by the CJK prefix of their comment. Each
        // group's name comes from that prefix and its remark from its first node's full comment.
        if (ChannelUtils.channel) {
            val groupedMap = memberList.groupBy { getCountryByNodeName(it.comment) }
            groupedMap.values.forEach { beans ->
                serversEntityList.add(SelectServersCountryEntity().apply {
                    name = getCountryByNodeName(beans[0].comment)
                    remark = beans[0].comment
                    proxys = beans.toMutableList()
                })
            }
        } else {
            // Otherwise, nodes without tags are dropped and each remaining node is paired with
            // every tag. A node tagged "A，B" (full-width comma) becomes (A, node) and (B, node),
            // so it appears in both groups.
            val filteredList = memberList.filterNot { memberProfileBean ->
                memberProfileBean.tags.isEmpty()
            }.flatMap { memberProfileBean ->
                val tags = memberProfileBean.tags.replace("，", ",").split(',').map { it.trim() }
                tags.filter { it.isNotEmpty() }.map { singleTag ->
                    Pair(singleTag, memberProfileBean)
                }
            }
            // Groups keep first-seen tag order, and the tag serves as both the name and the
            // remark.
            val groupedMap = filteredList.groupBy({ it.first }, { it.second })
            groupedMap.forEach { (key, beans) ->
                serversEntityList.add(SelectServersCountryEntity().apply {
                    name = key
                    remark = key
                    proxys = beans.toMutableList()
                })
            }
        }

        // The fixed auto-select entry is inserted at index 0 with no proxies. The visibility loop
        // below always shows it by matching this exact name.
        serversEntityList.add(0, SelectServersCountryEntity().apply {
            name = "自动匹配最快网络"
            remark = "自动匹配最快网络"
        })

        // Guest names are the comment in channel mode, or else only the first comma-separated tag.
        // An empty tag string yields "".
        _guestList.value = nodeAllCall.body()?.data?.map { if (ChannelUtils.channel) it.comment ?: "" else it.tags.replace("，", ",").split(",")[0] }
        SPUtils.getInstance().put("clash_cache_guest_list", GsonUtils.toJson(_guestList.value))
        // Normal names are the comment in channel mode, or else remarks. A missing body gives an
        // empty list here rather than null.
        _normalList.value = realNodeCall.body()?.data?.map { if (ChannelUtils.channel) it.comment ?: "" else it.remarks ?: "" } ?: arrayListOf()
        SPUtils.getInstance().put("clash_cache_normal_list", GsonUtils.toJson(_normalList.value))
        // Visibility rules are checked in order: auto entry, name found in guestList, member level
        // 2, level 0, and any other level. Only the last two look at the entry's proxies.
        serversEntityList.forEach {
            if (it.name == "自动匹配最快网络") {
                it.show = true
            } else if (guestList.value?.contains(it.name) == true) {
                it.show = true
            } else if (PrefersUtil.getUserInfo()?.member_level == 2) {
                it.show = true
            } else if (PrefersUtil.getUserInfo()?.member_level == 0) {
                it.standardShow = false
                it.proxys?.forEach { proxys ->
                    if (normalList.value?.contains(if (ChannelUtils.channel) proxys.comment else proxys.remarks) == true) {
                        it.standardShow = true
                    }
                }
                it.show = false
            } else {
                it.standardShow = false
                it.show = false
                it.proxys?.forEach { proxys ->
                    if (normalList.value?.contains(if (ChannelUtils.channel) proxys.comment else proxys.remarks) == true) {
                        it.standardShow = true
                        it.show = true
                    }
                }
            }
        }
        _serversEntityListState.value = serversEntityList
        SPUtils.getInstance().put("clash_cache_servers_entity_list", GsonUtils.toJson(serversEntityList))
        DataStoreManager.instance.updateClashAllNodes(GsonUtils.toJson(serversEntityList))
    }


    /**
     * Skips the call while a load is running. When subLinkLoadFail is false, the profile counts as
     * loaded, and the callback runs and the method returns. The callback runs only on that path.
     * Otherwise it waits 15 seconds and creates, commits and activates a URL profile from the
     * subscription link.
     */
    suspend fun fetchPatch(afterPay: Boolean? = true, callBack: (() -> Unit)? = null) {
        if (clashLoadingState.value) {
            Log.e(TAG, "WWWWW ---_clashLoadingState:${_clashLoadingState.value}")
            return
        }
        // The flag defaults to true, so a first run with nothing stored goes on to load the
        // profile.
        if (SPUtils.getInstance().getBoolean("subLinkLoadFail", true).not()) {
            callBack?.invoke()
            return
        }
        try {
            _clashLoadingState.value = true
            delay(15000)
            withProfile {
                val uuid = create(Profile.Type.Url, "Clash", PrefersUtil.subLink(SPUtils.getInstance().getString("clash_link_uuid", "")))
                commit(uuid)
                queryByUUID(uuid)?.let { setActive(it) }
                // The flag is cleared only after setActive, so any failure before it leaves the
                // next call free to retry.
                SPUtils.getInstance().put("subLinkLoadFail", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the flag is set again and the next domain is tried. A failure in
            // switching domains is only logged.
            SPUtils.getInstance().put("subLinkLoadFail", true)
            try {
                DomainManager.switchToNextDomain()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            _clashLoadingState.value = false
        }
    }

    /**
     * Takes the text before the first "-" and keeps only characters in the CJK ideograph blocks.
     * "香港-01" gives "香港", "Tokyo-01" gives "", and null gives "".
     */
    fun getCountryByNodeName(nodeName: String?): String {
        val chineseCharacters = nodeName?.split("-")?.firstOrNull()?.filter { it.code in 0x4E00 until 0xA000 || it.code in 0x3400 until 0x4DC0 }
        return chineseCharacters ?: ""
    }


    /**
     * Job slot that callers store and read through getLaunch and setLaunch. Nothing here starts or
     * cancels it.
     */
    private var launch: Job? = null

    fun getLaunch() = launch

    fun setLaunch(launch: Job?) {
        this.launch = launch
    }

    /**
     * Compares the given time with the stored clash_link_update_time. When they are equal nothing
     * happens. Otherwise the cached clashJson folder is cleared, the new time is stored and
     * fetchPatch is launched.
     */
    fun update(updateTime: Long) {
        val lastTime = SPUtils.getInstance().getLong("clash_link_update_time", 0L)
        // With a stored time and a newer updateTime, subLinkLoadFail is also set true so that
        // fetchPatch reloads instead of returning early. An older time or a first run leaves the
        // flag as it is.
        if (lastTime != 0L) {
            if (updateTime > lastTime) {
                clearFolder(File(MyApplication.application.cacheDir.absolutePath.plus("/clashJson")))
                SPUtils.getInstance().put("clash_link_update_time", updateTime)
                SPUtils.getInstance().put("subLinkLoadFail", true)
            }
        }
        // This compares against the time read before the block above, so a newer time still passes
        // on to the fetch below.
        if (updateTime == lastTime) {
            return
        }
        clearFolder(File(MyApplication.application.cacheDir.absolutePath.plus("/clashJson")))
        SPUtils.getInstance().put("clash_link_update_time", updateTime)
        MyApplication.application.backgroundScope.launch {
            fetchPatch()
        }
    }

    /**
     * Empties the folder but keeps the folder itself. It returns false for null, a missing path or
     * a regular file, and true when listFiles gives null.
     */
    fun clearFolder(folder: File?): Boolean {
        if (folder != null && folder.exists()) {
            if (!folder.isDirectory) {
                return false
            }
            val files = folder.listFiles() ?: return true
            var allDeleted = true
            for (file in files) {
                if (file.isDirectory) {
                    if (!deleteDirectory(file)) {
                        allDeleted = false
                    }
                } else {
                    if (!file.delete()) {
                        allDeleted = false
                    }
                }
            }
            // True only if every child was removed. A failed child does not stop the remaining
            // deletions.
            return allDeleted
        }
        return false
    }

    /**
     * Deletes depth-first and stops at the first failed deletion, leaving the rest in place.
     */
    private fun deleteDirectory(directory: File): Boolean {
        if (!directory.isDirectory) {
            return false
        }
        val files = directory.listFiles() ?: return directory.delete()
        for (file in files) {
            if (file.isDirectory) {
                if (!deleteDirectory(file)) {
                    return false
                }
            } else {
                if (!file.delete()) {
                    return false
                }
            }
        }
        return directory.delete()
    }


    /**
     * Picks the displayed line name in order: optimal_line, then clash_node_marks, then the
     * remarks field of the selected server's V2ray config JSON. If all are empty, the result stays
     * empty.
     */
    fun getRemarks(): String {
        var string = PrefersUtil.getString("optimal_line")
        if (TextUtils.isEmpty(string)) {
            string = PrefersUtil.getString("clash_node_marks")
            if (TextUtils.isEmpty(string)) {
                try {
                    // The multi-process mode lets this read the selected server written by another
                    // process.
                    val mainStorage = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE)
                    val uuid = mainStorage.decodeString("SELECTED_SERVER")
                    val v2rayConfig = V2rayConfigUtil.getV2rayConfig(MyApplication.application, uuid ?: "")
                    if (TextUtils.isEmpty(v2rayConfig.content).not()) {
                        string = JSONObject(v2rayConfig.content).optString("remarks")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return string
    }

    /**
     * Set by onLost so that the next onAvailable knows the connection dropped and reloads the
     * profile.
     */
    private var netLost = false

    fun getNetLost() = netLost

    fun setNetLost(netLost: Boolean) {
        ClashManager.netLost = netLost
    }

    /**
     * Matches only non-VPN, unrestricted networks with internet, so the tunnel's own network does
     * not fire these callbacks.
     */
    private val request: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        .build()

    private val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {

        // Reloads the profile only when a loss came before. The first availability after
        // registration does not fetch, because registerNetworkCallback resets netLost.
        override fun onAvailable(network: Network) {
            if (netLost) {
                MyApplication.application.backgroundScope.launch { fetchPatch() }
            }
            netLost = false
        }

        override fun onLost(network: Network) {
            netLost = true
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {

        }
    }

    /**
     * Register
     */
    fun registerNetworkCallback() {
        netLost = false
        val cmgr = MyApplication.application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cmgr.registerNetworkCallback(request, callback)
        VpnProxyMonitorManager.startMonitoring()
    }

    /**
     * Unregister
     */
    fun unregisterNetworkCallback() {
        val cmgr = MyApplication.application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // Unregistering a callback that is not registered throws IllegalArgumentException, so
            // the catch lets this run safely twice.
            cmgr.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        VpnProxyMonitorManager.stopMonitoring()
    }

    /**
     * Tests one proxy by id against the stored subscription link and the clashJson cache folder,
     * and returns whether it is reachable.
     */
    suspend fun testSpeedSingle(currentProxyId: String): Boolean {
        val reachable = Clash.nativeTestSpeedSingle(
            PrefersUtil.subLink(SPUtils.getInstance().getString("clash_link_uuid", ""))
            , MyApplication.application.cacheDir.absolutePath.plus("/clashJson"), currentProxyId
        ) as Boolean
        Log.d(
            "clash------",
            "clash------" + "测速" + currentProxyId + " 结果" + reachable
        )
        return reachable
    }

    /**
     * Downloads the subscription YAML and reads the expiry from its first proxy name. It compares
     * that with expireTime after formatting both as yyyy-MM-dd HH:mm:ss. A failed request, a
     * missing value on either side or an exception calls error, and otherwise success gets the
     * equality result.
     */
    suspend fun checkExpireTime(expireTime: String?, success: (Boolean) -> Unit, error: (() -> Unit)? = null) {
        val linUuid = SPUtils.getInstance().getString("clash_link_uuid", "")
        val url = PrefersUtil.subLink(linUuid)
        val yaml = NetRepository.INSTANCE.getYaml(url)
        if (yaml.isSuccessful) {
            try {
                val yamlString = yaml.body() as String?
                val time = extractProxyExpireTime(yamlString)
                // Below API 26 this returns null, so the comparison always ends in error there.
                val yamlTime = parseFaultTolerantIsoTime(expireTime)
                if (yamlTime.isNullOrEmpty() || time.isNullOrEmpty()) {
                    error?.invoke()
                } else {
                    success.invoke(yamlTime == time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                error?.invoke()
            }
        } else {
            error?.invoke()
        }
    }

    /**
     * Returns null for empty input, input without a zone offset, or API below 26.
     */
    fun parseFaultTolerantIsoTime(isoTime: String?): String? {
        return try {
            if (isoTime.isNullOrEmpty()) {
                return null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 1. ISO格式解析（需带时区偏移，解析失败时返回null）
                val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME // 兼容带/不带毫秒
                val offsetDateTime = OffsetDateTime.parse(isoTime, formatter)

                // 2. 转换为格式化字符串（自定义格式）
                val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // The offset is dropped, not converted: the wall-clock fields are printed as
                // given. Two instants that match but carry different offsets therefore compare
                // unequal.
                dateTimeFormatter.format(offsetDateTime)
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 从Clash YAML配置文本中提取第一个代理名称里的到期时间
     *
     * @param yamlContent YAML配置文本
     * @return 匹配到的到期时间（格式：yyyy-MM-dd HH:mm:ss），未找到则返回null
     */
    private fun extractProxyExpireTime(yamlContent: String?): String? {
        // Only the first entry under proxies is examined. Any YAML or cast error returns null.
        if (yamlContent.isNullOrEmpty()) return null
        val EXPIRE_TIME_PREFIX = "到期时间:"

        try {
            // 解析YAML配置
            val yaml = Yaml(SafeConstructor(LoaderOptions()))
            val rootConfig = yaml.load<Map<String, Any?>>(yamlContent)

            // 获取proxies列表
            @Suppress("UNCHECKED_CAST")
            val proxies = rootConfig["proxies"] as? List<Map<String, Any?>> ?: return null
            // 取第一个代理的名称
            val firstProxy = proxies.firstOrNull() ?: return null
            // A missing or non-string name returns null.
            val proxyName = firstProxy["name"] as? String ?: return null

            // 从名称中提取到期时间
            val expirePattern = Pattern.compile("$EXPIRE_TIME_PREFIX(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2})")
            val matcher = expirePattern.matcher(proxyName)
            return if (matcher.find()) {
                matcher.group(1)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Parses results of the form name + "##**##" + delay. The node is added to defaultList and to
     * the single-result, running-list and full speed-list flows. Strings without the separator are
     * ignored.
     */
    class NativeTestSpeedCallback(private val defaultList:ArrayList<GoProxy>) : SpeedTestCallBack {
        override fun onResult(name: String?) {
            name?.let { fd ->
                if (fd.contains("##**##")) {
                    // Only the first two parts are used, and a non-numeric delay part makes toLong
                    // throw.
                    val goProxy = fd.split("##**##").run {
                        GoProxy(this[0], this[1].toLong())
                    }
                    defaultList.add(goProxy)
                    _clashTestSingleState.value = goProxy
                    _clashTestSingleListState.value.add(goProxy)
                    _speedListState.value.add(goProxy)

                }
            }
        }

    }
}
