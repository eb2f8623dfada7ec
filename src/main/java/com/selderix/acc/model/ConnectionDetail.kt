/*
 * Carries one connection event: node, addresses, timing, traffic counts and failure details.
 */
package com.selderix.acc.model

/**
 * Each field defaults to zero, false or empty text, so records build from only some values.
 */
data class ConnectionDetail(
        val duration_ms: Int = 0,
        val error_code: String = "",
        val error_message: String = "",
        val event_type: String = "",
        val fail_reason: String = "",
        val is_first_connect: Boolean = false,
        val local_ip: String = "",
        val node_id: Int = 0,
        val node_name: String = "",
        val protocol: String = "",
        val server_ip: String = "",
        val session_duration_ms: Int = 0,
        val traffic_down: Int = 0,
        val traffic_up: Int = 0
)
