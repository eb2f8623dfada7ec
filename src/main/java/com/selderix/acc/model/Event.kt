/*
 * Carries one app event with its device, session, user and version context.
 */
package com.selderix.acc.model

/**
 * Numeric fields default to zero, the rest to empty text.
 */
data class Event(
        val app_version: String = "",
        val created_at: String = "",
        val device_id: String = "",
        val event: String = "",
        val event_time: String = "",
        val platform: String = "",
        val session_id: String = "",
        val user_id: Int = 0,
        val referrer_user_name: String = "",
        val vip_status: Int = 0,
        val device_os: String = "",
)
