/*
 * Sets up the app's Clash profile and loads server-provided public settings into local
 * preferences. checkPublicSetting first calls importConfig, which reuses the profile UUID stored
 * under "clash_uuid" or creates a new URL profile named after the app. It then imports the
 * subscription into that profile and saves the UUID. Finally it calls getPublicSetting, which
 * fetches the settings only when no cached copy exists, writes each field into SPUtils or
 * PrefersUtil, updates Clash and then caches the raw data.
 */
package com.selderix.acc.manager

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SubscribeConfigUtils
import com.github.kr328.clash.service.model.Profile
import java.util.UUID

object PublicSettingManager {

    suspend fun checkPublicSetting() {
        // 是否配置vpn文件
        val firstImportConfig = SPUtils.getInstance().getBoolean("firstImportConfig", true)
        // The flag defaults to true when the key has never been written.
        if (firstImportConfig) {
            val configName =
                ContextCompat.getString(MyApplication.application, R.string.app_name)
            importConfig(configName) {
                SubscribeConfigUtils.`import`(MyApplication.application, it.toString())
                // Saving the UUID lets later calls to importConfig reuse this profile instead of
                // creating another one.
                SPUtils.getInstance().put("clash_uuid", it.toString())
            }
        }

        getPublicSetting()
    }

    private suspend fun importConfig(name: String, callback: ((UUID) -> Unit)? = null) {
        val uuidString = SPUtils.getInstance().getString("clash_uuid", "")
        // An empty stored value means no profile has been recorded yet, so a new one is created;
        // otherwise the callback receives the stored UUID.
        if (uuidString.isEmpty()) {
            val uuid = withProfile {
                create(Profile.Type.Url, name)
            }
            callback?.invoke(uuid)
        } else {
            // A malformed stored value makes UUID.fromString throw, and nothing here catches it,
            // so the exception reaches the caller.
            val toUUid = UUID.fromString(uuidString)
            callback?.invoke(toUUid)
        }
    }

    suspend fun getPublicSetting() {
        try {
            val cache = SPUtils.getInstance().getString("cache_public_setting", "")
            // Any non-empty cache skips the network call, so settings are fetched only once until
            // that key is cleared.
            if (cache.isNotEmpty()) {
                return
            }
            val publicSetting = NetRepository.INSTANCE.getPublicSetting()
            val body = publicSetting.body()
            // 成功
            if (publicSetting.isSuccessful && body != null && body.code == 0) {
                val infoEntity =
                    GsonUtils.fromJson(
                        body.data.toString(),
                        PublicSettingEntity::class.java
                    )
                // 更新baseUrl
                val baseUrlList = PrefersUtil.getString("base_url_list")
                // Each preference is written only when the server value differs from the stored
                // one.
                if (baseUrlList != infoEntity.backend_url) {
                    PrefersUtil.save("base_url_list", infoEntity.backend_url)
                }
                // 更新审核状态
                val reviewing = SPUtils.getInstance().getBoolean("is_reviewing")
                if (reviewing != infoEntity.android_reviewing) {
                    SPUtils.getInstance().put("is_reviewing", infoEntity.android_reviewing)
                }
                // 是否允许游客注册
                val enableRegister = SPUtils.getInstance().getBoolean("enable_guest_register")
                if (enableRegister != infoEntity.enable_guest_register) {
                    SPUtils.getInstance().put("enable_guest_register", infoEntity.enable_guest_register)
                }
                // 前端地址
                val frontendUrl = PrefersUtil.getString("frontend_url")
                if (frontendUrl != infoEntity.frontend_url) {
                    PrefersUtil.save("frontend_url", infoEntity.frontend_url)
                }
                // 更新clash
                ClashManager.update(infoEntity.node_updated_at)
                // The cache is written last, so a response that fails to apply is requested again.
                SPUtils.getInstance().put("cache_public_setting", body.data.toString())
            }
        } catch (e: Exception) {
            // Network and parse failures are only logged; the cache stays empty, so the next call
            // tries again.
            e.printStackTrace()
        }

    }
}
