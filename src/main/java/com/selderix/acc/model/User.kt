/*
 * Holds one account record as a plain data holder: every property is nullable and mutable, so a
 * record can be built with any subset of values known, and the untyped devices, orders and
 * role_group fields take whatever object the caller supplies.
 */
package com.selderix.acc.model

/**
 * No property has a default, so all thirty-nine arguments must be passed, even if null. equals,
 * hashCode and copy cover them all, so changing a var after storing the object in a hash-based set
 * or map changes its hash code.
 */
data class User(
    var avatar: String?,
    var balance: Int?,
    var comment: String?,
    var created_at: String?,
    var device_id: String?,
    var devices: Any?,
    var enable: Boolean?,
    var enable_email: Boolean?,
    var enable_tg_bot: Boolean?,
    var enable_web_mail: Boolean?,
    var guest: Boolean?,
    var id: Int?,
    var invitation_code: String?,
    var invitation_count: Int?,
    var last_login_at: String?,
    var last_login_ip: String?,
    var last_used_at: String?,
    var max_devices: Int?,
    var member_expiry_at: String?,
    var member_level: Int?,
    var nick_name: String?,
    var orders: Any?,
    var password: String?,
    var referrer_user_id: Int?,
    var referrer_user_name: String?,
    var register_ip: String?,
    var register_os: String?,
    var role_group: Any?,
    var status: Int?,
    var tester: Boolean?,
    var tg_id: Long?,
    var total_consumption: Double?,
    var updated_at: String?,
    var used_down: Long?,
    var used_up: Long?,
    var user_name: String?,
    var when_balance_changed: Boolean?,
    var when_purchased: Boolean?,
    var when_service_almost_expired: Boolean?
)
