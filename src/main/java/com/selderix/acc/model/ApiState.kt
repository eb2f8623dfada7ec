/*
 * Holds the string result codes for server replies: success, bad credentials or captcha, expired
 * login, and system error.
 */
package com.selderix.acc.model

class ApiState {
    //Retrofit返回结果
    companion object {
        /**
         * 成功码
         */
        var Success = "0"

        /**
         * 用户名或密码或验证码错误
         */
        var user_pwd = "100001"

        //登录失效
        var no_login= "100406"

        // 系统错误
        var system_error="100500"
    }

}
