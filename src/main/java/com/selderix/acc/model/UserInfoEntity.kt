/*
 * Holds one user's account record as a mutable data class whose snake_case properties each carry a
 * default, so an instance can be created with no arguments and filled in field by field.
 */
package com.selderix.acc.model

/**
 * The _at fields stay nullable strings, role_group and orders are typed Any?, and used_up and
 * used_down are Long values starting at zero; generated equals and hashCode compare every
 * property, password included.
 */
data class UserInfoEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id: Int = 0,
    var user_name: String? = null,
    var password: String? = null,
    var nick_name: String? = null,
    var avatar: String? = null,
    var guest: Boolean = false,
    var enable: Boolean = false,
    var invitation_code: String? = null,
    var invitation_count: Int = 0,
    var referrer_user_id: Int = 0,
    var referrer_user_name: String? = null,
    var balance: Double = 0.0,
    var tg_id: String? = null,
    var device_id: String? = null,
    var register_ip: String? = null,
    var last_login_ip: String? = null,
    var last_login_at: String? = null,
    var comment: String? = null,
    var member_level: Int = 0,
    var member_expiry_at: String? = null,
    var role_group: Any? = null,
    var orders: Any? = null,
    var enable_tg_bot: Boolean = false,
    var enable_email: Boolean = false,
    var enable_web_mail: Boolean = false,
    var when_purchased: Boolean = false,
    var when_service_almost_expired: Boolean = false,
    var when_balance_changed: Boolean = false,
    var used_up: Long = 0L,
    var used_down: Long = 0L,
    var last_used_at: String? = null,
)
