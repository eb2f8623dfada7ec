/*
 * Holds the fields of one sign-up request; every field is a nullable var defaulting to null, so
 * any subset can be filled.
 */
package com.selderix.acc.model

/**
 * 标题 注册实体数据
 */
data class RegisterEntity(

    /**
     * 注册邮箱验证码
     */
    var email_code: String? = null,
    /**
     * 用户注册后缀
     */
    var email_suffix: String? = null,
    /**
     * 用户注册密码
     */
    var password: String? = null,
    /**
     * 确认密码
     */
    var re_password: String? = null,
    /**
     * 推荐人邀请码（选填）
     */
    var referrer_code: String? = null,
    /**
     * 注册用户名
     */
    var user_name: String? = null,
    /**
     * 验证码对象
     */
    var captcha: base64_captcha? = null
){
    /**
     * Groups an id with its b64s text for the captcha field; both default to null.
     */
    data class  base64_captcha(
        var id: String? = null,
        var b64s: String? = null
    )
}
