/*
 * Holds one user's account record as plain mutable data, covering login and profile details,
 * invitation and referrer links, balance, membership expiry, notification switches and cumulative
 * upload and download traffic, with all timestamps kept as unparsed strings.
 */
package com.selderix.acc.model

/**
 * Every property has a default, so an empty instance can be built with no arguments. The data
 * class equals, hashCode and copy use all properties, and role_group and orders are untyped Any
 * values.
 */
data class InvitationUserEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id: Int = 0,
    var user_name: String? = null,
    var password: String? = null,
    var nick_name: String? = null,
    var avatar: String? = null,
    var guest: Boolean = false, // 访客用户
    var enable: Boolean = false,
    var invitation_code: String? = null,
    var invitation_count: Int = 0,
    var referrer_user_id: Int = 0,
    var referrer_user_name: String? = null,
    var balance: Int = 0,
    var tg_id: String? = null,
    var device_id: String? = null,
    var register_ip: String? = null,
    var last_login_ip: String? = null,
    var last_login_at: String? = null,
    var comment: String? = null,
    var member_level: Int = 0,
    var member_expiry_at: String? = null, // 会员过期时间
    var role_group: Any? = null,
    var orders: Any? = null,
    var enable_tg_bot: Boolean = false, // telegram通知
    var enable_email: Boolean = false, // email通知
    var enable_web_mail: Boolean = false, // 站内信通知
    var when_purchased: Boolean = false, // 在线购买时
    var when_service_almost_expired: Boolean = false, // 会员服务快要到期时
    var when_balance_changed: Boolean = false, // 账户余额变动时
    var used_up: Long = 0, // 账号累计已经上行
    var used_down: Long = 0, // 账号累计已经下行
    var last_used_at: String? = null, // 流量账号最后使用时间
)
