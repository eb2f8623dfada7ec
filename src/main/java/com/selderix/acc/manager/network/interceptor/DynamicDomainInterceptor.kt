/*
 * Rewrites each outgoing request onto the domain that DomainManager currently selects. When a call
 * throws an IOException, it rotates to the next domain and retries, with one attempt per entry in
 * DomainManager.domainList. Only the scheme, host and port are replaced; the path, query, headers
 * and body come from the original request. Any HTTP response, 2xx or not, ends the loop, and a 2xx
 * also reports the domain as good. If every attempt throws, or the list is empty, a synthetic 503
 * is returned instead of an exception.
 */
package com.selderix.acc.manager.network.interceptor

import com.selderix.acc.manager.network.DomainManager
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DynamicDomainInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newUrl = originalRequest.url

        // 获取最新域名列表（不区分路径）
        val domainList = DomainManager.domainList
        // Each domain gets one attempt. With three domains, the third IOException returns the 503,
        // and with an empty list the loop never runs.
        val maxRetries = domainList.size
        var currentAttempt = 0
        var currentDomain = DomainManager.currentDomain

        while (currentAttempt < maxRetries) {
            try {
                val adjustedUrl = buildNewUrl(newUrl, currentDomain)
                val adjustedRequest = originalRequest.newBuilder()
                    .url(adjustedUrl)
                    .build()

                val response = chain.proceed(adjustedRequest)

                // isSuccessful means a code from 200 to 299. Other codes, such as 404, are
                // returned unchanged at the next return without switching domain.
                if (response.isSuccessful) {
                    DomainManager.markDomainAsSuccessful(currentDomain)
                    return response
                }
                return response
            } catch (e: IOException) {
                currentAttempt++
                if (currentAttempt >= maxRetries) {
                    return createFailedResponse(originalRequest, "All domains failed: ${e.message}")
                }

                // DomainManager advances first and the local value is then reloaded, so the next
                // pass builds its URL from the new domain.
                DomainManager.switchToNextDomain()
                currentDomain = DomainManager.currentDomain

                // 递增等待
                if (currentAttempt > 1) {
                    // There is no wait before the second attempt, 200 ms before the third and 300
                    // ms before the fourth, and the wait blocks the calling thread.
                    Thread.sleep(100L * currentAttempt)
                }
            }
        }

        // Reached only when domainList is empty, because every path inside the loop returns.
        return createFailedResponse(originalRequest, "All domains failed, max retry:$maxRetries")
    }

    private fun buildNewUrl(originalUrl: HttpUrl, newDomain: String): HttpUrl {
        return originalUrl.newBuilder()
            .scheme(newDomain.toHttpUrl().scheme)
            .host(newDomain.toHttpUrl().host)
            .port(newDomain.toHttpUrl().port)
            .build()
    }

    /**
     * The 503 carries the error text in its status message and has an empty body.
     */
    private fun createFailedResponse(request: Request, errorMsg: String): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(503)
            .message("Service Unavailable: $errorMsg")
            .body("".toResponseBody())
            .build()
    }
}
