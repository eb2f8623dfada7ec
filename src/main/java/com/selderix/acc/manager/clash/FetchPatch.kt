/*
 * Rebuilds the app's Clash profile and points it at a subscription link. First it creates a fresh
 * profile and saves its UUID under clash_uuid. Next it fetches the user's service list, caches it
 * and picks a sub_uuid that PrefersUtil.subLink can resolve. It then patches the profile with the
 * app name, that link and an hourly interval, and commits the profile. Last, it activates the
 * profile and records the update time in preferences.
 */
package com.selderix.acc.manager.clash

import android.util.Log
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun IProfileManager.fetchPatch() {

    SPUtils.getInstance().getString("clash_uuid", "")
    // 最初的配置文件
    var uuid: UUID
    // A failure throws out of withProfile, so the rest of fetchPatch never runs without a
    // profile UUID.
    uuid = withProfile {
        recreateAppProfile()
    }
    SPUtils.getInstance().put("clash_uuid", uuid.toString())
    Log.e(ClashManager.TAG, "WWWWW ---$uuid")

    val clashProfile = withProfile {
        findProfile(uuid)
    }
    Log.e(ClashManager.TAG, "WWWWW ---$clashProfile")
    var linkUuid = ""
    if (linkUuid == "") {
        // 找配置订阅
        try {
            val response = NetRepository.INSTANCE
                .getCusServiceList(MyApplication.application.getAuthToken())
            response.body()?.run {
                    // Both the HTTP status and code == 0 must pass. Otherwise nothing is cached
                    // and linkUuid stays empty.
                    if (response.isSuccessful && code == 0) {
                        SharedUtils.putString(
                            MyApplication.application,
                            "all_goods",
                            GsonUtils.toJson(data)
                        )
                        // A null data field becomes an empty list, so subscribId is left
                        // unchanged.
                        val responseList: List<MyServiceEntity> = data ?: emptyList()
                        responseList.firstOrNull()?.let {
                            SPUtils.getInstance().put("subscribId", it.id.toString())
                        }
                        try {
                            if (responseList.isNotEmpty()) {
                                // The loop does not stop at the first match. Each resolvable
                                // sub_uuid overwrites linkUuid, so the last match in the list
                                // wins.
                                for (bean in responseList) {

                                    bean.sub_uuid?.let {
                                        if (PrefersUtil.subLink(it) != null) {
                                            linkUuid = it
                                            SPUtils.getInstance()
                                                .put("clash_link_uuid", linkUuid)
                                        }

                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // If no sub_uuid matched, this asks for the link of the empty key.
    val link = PrefersUtil.subLink(linkUuid)
    Log.e(ClashManager.TAG, "WWWWW ---url：$link")
    // The interval is 60 minutes, which is 3,600,000 ms.
    patch(
        uuid,
        ContextCompat.getString(MyApplication.application, R.string.app_name),
        link,
        TimeUnit.MINUTES.toMillis(60L)
    )
    // coroutineScope waits until all of commitProfile's children finish before
    // profiles are queried.
    coroutineScope {
        commitProfile(this@fetchPatch, uuid)
    }

    val profiles = queryAll()
    Log.d(ClashManager.TAG, "WWWW----配置信息：" + "profiles" + profiles.joinToString(" "))
    Log.d(ClashManager.TAG, "WWWW----配置信息：" + "prof" + uuid)
    // If the committed UUID is not found, setActive is skipped, but the success flags below are
    // still written.
    val activeProfile = profiles.find { it.uuid == uuid }
    activeProfile?.let {
        setActive(it)
        Log.d(ClashManager.TAG, "WWWW----配置选择成功：" + "prof" + activeProfile)
    }
    delay(500)
    SPUtils.getInstance().put("subLinkLoadFail", false)
    SPUtils.getInstance().put("clash_update_time", System.currentTimeMillis())
    delay(500)

}
