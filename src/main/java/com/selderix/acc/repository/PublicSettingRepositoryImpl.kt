/*
 * Fetches public settings and version info through NetRepository and parses the bodies with Gson.
 * Settings go into a StateFlow that starts as null and holds only the latest value. Version
 * results are built field by field from the JSON and emitted once on a SharedFlow. Failed HTTP
 * responses leave both flows unchanged.
 */
package com.selderix.acc.repository

import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.Platform
import com.selderix.acc.model.Platforms
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.model.VersionResult
import com.selderix.base.LocalLogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class PublicSettingRepositoryImpl : PublicSettingRepository {

    /**
     * A successful response whose body or data is null also sets this back to null, because Gson
     * returns null for null input.
     */
    private val mutableState = MutableStateFlow<PublicSettingEntity?>(null)
    override val state: StateFlow<PublicSettingEntity?> = mutableState.asStateFlow()

    /**
     * There is no replay or buffer, so emit waits until every current collector has the result,
     * and a result emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<VersionResult>()
    override val events: SharedFlow<VersionResult> = mutableEvents.asSharedFlow()

    /**
     * 获取 navigationList
     */
    suspend fun fetchNavigationList() {
        NetRepository.getNavigationList()
    }

    /**
     * If a key is missing, get returns null and asString then throws, as it also does for a JSON
     * null; getVersionInfo catches this and emits nothing.
     */
    fun parsePlatform(json: JsonObject): Platform = Platform(
        version = json["version"].asString,
        min_supported_version = json["min_supported_version"].asString,
        update_url = json["update_url"].asString,
        release_notes = json["release_notes"].asString
    )

    override suspend fun getPublicSetting() {
        // 调用 NetRepository 发起请求，成功后更新 State
        val response = NetRepository.getPublicSetting()

        // Non-2xx responses are skipped, so the state keeps its previous value.
        if (response.isSuccessful) {
            val response = response.body()
            mutableState.value = Gson().fromJson(response?.data, PublicSettingEntity::class.java)
        }
    }

    override suspend fun getVersionInfo() {
        // 调用 NetRepository 发起请求
       val response = NetRepository.getVersionInfo()
        if(response.isSuccessful) {
            val versionResponse = response.body()
            // The raw body is logged before parsing, so it can still be seen when parsing fails
            // later.
            LocalLogUtils.d("versionInfoData", "versionInfoData----: $versionResponse")
            try{
                //转换为JsonObject
                val versionObj = versionResponse?.get("version")?.asJsonObject ?: return
                val currentVersion = versionObj["current_version"].asString
                val minSupportedVersion = versionObj["min_supported_version"].asString
                val updateRequired = versionObj["update_required"].asBoolean
                // All six platform entries are required: a missing one makes getAsJsonObject yield
                // null, the call to parsePlatform then fails, and the whole result is dropped.
                val android = versionObj.getAsJsonObject("platforms").getAsJsonObject("android")
                val androidPlatform = parsePlatform(android)

                val ios = versionObj.getAsJsonObject("platforms").getAsJsonObject("ios")
                val iosPlatform = parsePlatform(ios)

                val windows = versionObj.getAsJsonObject("platforms").getAsJsonObject("windows")
                val windowsPlatform = parsePlatform(windows)

                val darwin = versionObj.getAsJsonObject("platforms").getAsJsonObject("darwin")
                val darwinPlatform = parsePlatform(darwin)

                val googlepay = versionObj.getAsJsonObject("platforms").getAsJsonObject("googlepay")
                val googlepayPlatform = parsePlatform(googlepay)

                val jidianlepay = versionObj.getAsJsonObject("platforms").getAsJsonObject("jidianlepay")
                val jidianlepayPlatform = parsePlatform(jidianlepay)

                val platforms = Platforms(androidPlatform, iosPlatform, windowsPlatform, darwinPlatform, googlepayPlatform, jidianlepayPlatform)
                val releaseNotes = versionObj["release_notes"].asString
                val lastCheck = versionObj["last_check"].asString

                val result = VersionResult(currentVersion, minSupportedVersion, updateRequired, platforms, releaseNotes, lastCheck)
                // ✅ 把结果 emit 到 SharedFlow，供外部收集
                mutableEvents.emit(result)
            }catch (e: Exception) {
                // Rethrown so that cancellation during the network call or emit still reaches the
                // caller and is not logged as a parse failure.
                if (e is CancellationException) throw e
                // Any missing or mistyped field ends up here, so nothing is emitted; the error
                // is logged.
                LocalLogUtils.d("versionInfoData", "versionInfo parse failed: $e")
                return
            }
        }
    }

}
