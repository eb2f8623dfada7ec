/*
 * Sends a TrackEvent through NetRepository using the token stored in KeyValueStore, then logs the
 * response's msg under the tag maidian.
 */
package com.selderix.acc.repository

import com.blankj.utilcode.util.GsonUtils
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.util.KeyValueStore
import com.selderix.base.LocalLogUtils
import org.json.JSONException
import org.json.JSONObject

/** 发送埋点（仅打日志不弹 toast） */
internal suspend fun UserInfoRepositoryImpl.sendMaidian(entity: TrackEvent) {
    try {
        val token = KeyValueStore.getString("token") ?: ""
        // A missing or empty token skips the request entirely.
        if (token.isEmpty()) return
        val response = NetRepository.getMaidian(token, entity)
        try {
            // The body is converted to JSON by Gson so JSONObject can read it; absent keys give
            // code 0 and an empty msg.
            val data = JSONObject(GsonUtils.toJson(response.body()))
            val code = data.optInt("code")
            val msg = data.optString("msg")
            if (code == 0) {
                data.optString("data")
            }
            // msg is logged whatever the code.
            LocalLogUtils.e("maidian", msg)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
