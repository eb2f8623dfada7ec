/*
 * Gson target for one event payload, with fields named exactly as the JSON keys.
 */
package com.selderix.acc.manager.network.sse

import com.google.gson.JsonElement

data class SseResultData(
    val user_id: String,
    val message: String,
    val message_type: String,
    val user_type: String,
    val params: JsonElement,
)
