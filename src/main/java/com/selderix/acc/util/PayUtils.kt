/*
 * Builds a web payment link that carries the stored bearer token, an item id and the current
 * millisecond time.
 */
package com.selderix.acc.util

object PayUtils {
    /**
     * 获取支付链接
     */
    fun payUrl(baseUrl:String? ,tab: Int, item: Int, id: Int): String {
        val token = PrefersUtil.bearerAuthToken()
        return "$baseUrl/webpay/#/?token=$token&id=${id}&time=${System.currentTimeMillis()}"
    }
}
