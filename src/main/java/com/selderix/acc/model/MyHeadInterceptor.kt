/*
 * Adds JSON accept and Content-Type headers and a default user agent to each request that passes
 * through this OkHttp interceptor, then hands the request on.
 */
package com.selderix.acc.model

import okhttp3.Interceptor
import okhttp3.Response
import com.selderix.acc.util.HttpRequestUtils

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val current = chain.request()
        // addHeader appends rather than replaces, so a request that already has these headers ends
        // up with duplicate values.
        val request =
            current.newBuilder().addHeader(
                "accept",
                "application/json"
            ).build()
                .newBuilder().addHeader(
                "Content-Type",
                "application/json"
            ).build()
                .newBuilder().addHeader(
                "user-agent",
                HttpRequestUtils.getDefaultUserAgent()
            ).build()

        return chain.proceed(request)
    }
}
