/*
 * Sends every request to the scheme, host and port of a configured base URL while keeping the
 * original encoded path and query.
 */
package com.selderix.acc.network

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * URL重写拦截器
 * 将请求的URL自动重写到新的baseUrl
 */
class UrlRewriteInterceptor(@JvmField val newBaseUrl: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // If newBaseUrl cannot be parsed, the request proceeds unchanged.
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url

        // 解析新的baseUrl
        val newBaseHttpUrl = newBaseUrl.toHttpUrlOrNull() ?: return chain.proceed(originalRequest)

        // 重写URL：使用新的协议、主机、端口，但保持原有的路径和查询参数
        val rewrittenUrl = newBaseHttpUrl.newBuilder()
            .encodedPath(originalUrl.encodedPath)
            .encodedQuery(originalUrl.encodedQuery)
            .build()

        // 创建新的请求
        val rewrittenRequest = originalRequest.newBuilder()
            .url(rewrittenUrl)
            .build()

        // Only the URL differs; newBuilder carries over the method, headers and body.
        return chain.proceed(rewrittenRequest)
    }
}
