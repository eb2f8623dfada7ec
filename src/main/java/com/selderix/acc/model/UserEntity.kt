/*
 * Pairs a token string with a nested user record. Every property is a mutable var with a default,
 * so both classes can be built with no arguments; strings start as null, numbers at zero and flags
 * at false.
 */
package com.selderix.acc.model

/**
 * 登录返回结果
 * */
data class UserEntity(
    var token: String? = null,
    var user: UserBean? = null
) {
    /**
     * used_up and used_down are Long counters starting at zero, while role_group and orders are
     * typed Any?, so their contents are not type-checked here.
     */
    data class UserBean(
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
        var balance: Double = 0.00,
        var tg_id: String? = null,
        var comment: String? = null,
        var role_group: Any? = null,
        var orders: Any? = null,
        var enable_tg_bot: Boolean = false,
        var enable_email: Boolean = false,
        var enable_web_mail: Boolean = false,
        var when_purchased: Boolean = false,
        var when_service_almost_expired: Boolean = false,
        var when_balance_changed: Boolean = false,
        var used_up: Long = 0,
        var used_down: Long = 0,
        var last_used_at: String? = null
    )
}
