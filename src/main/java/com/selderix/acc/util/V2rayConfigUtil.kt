package com.selderix.acc.util

import android.content.Context
import com.tencent.mmkv.MMKV

object V2rayConfigUtil {
    data class Result(var status: Boolean, var content: String)

    /**
     * The stored config (JSON) of the server with this guid, from the "SERVER_CONFIG" store; empty content when
     * none is stored.
     */
    fun getV2rayConfig(context: Context, guid: String): Result {
        val serverStorage = MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE)
        val content = if (guid.isEmpty()) "" else serverStorage.decodeString(guid) ?: ""
        return Result(content.isNotEmpty(), content)
    }
}
