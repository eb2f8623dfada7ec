/*
 * Gson target for one stream message, with params kept as raw JSON.
 */
package com.selderix.acc.util.sse

import com.google.gson.JsonElement

data class SseResultData(
    val user_id: String,
    val message: String,
    val message_type: String,
    val user_type: String,
    val params: JsonElement
)
