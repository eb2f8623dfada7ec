/*
 * Holds one service record and the user who owns it as plain mutable data, with no behaviour
 * beyond what a Kotlin data class generates. The outer class carries status, period, renewal,
 * goods and traffic fields, and its user property nests a UserBean with account, referral,
 * notification and usage fields. Every property has a default, so both classes can be built empty
 * and filled in later.
 */
package com.selderix.acc.model

/**
 * Every property is a var that takes part in equals and hashCode, so changing one after storing
 * the object in a hash set or map key misplaces it. Timestamps and money fields such as price stay
 * strings, so callers must parse them.
 */
data class MyServiceEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var deletedAt: Any? = null,
    var id: Int = 0,
    var user_id: Int = 0,
    var user_name: String? = null,
    var service_status: Boolean = false,
    var service_start_at: String? = null,
    var service_end_at: String? = null,
    var is_renew: Boolean = false,
    var renewal_amount: String? = null,
    var goods_id: Int = 0,
    var subject: String? = null,
    var des: String? = null,
    var price: String? = null,
    var goods_type: String? = null,
    var duration: Int = 0,
    var total_bandwidth: Long = 0,
    var node_connector: Int = 0,
    var node_speed_limit: Int = 0,
    var traffic_reset_day: Int = 0,
    var traffic_reset_at: String? = null,
    var sub_status: Boolean = false,
    var sub_uuid: String? = null,
    var used_up: Long = 0,
    var used_down: Long? = null,
    var user: UserBean? = null,
) {
    /**
     * used_up and used_down here are non-null Longs, while used_down on the service is nullable.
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
        var balance: Int = 0,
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
        var last_used_at: String? = null,
    )
}
