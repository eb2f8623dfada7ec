/*
 * OkHttp interceptor that sends each request to the domain chosen by DomainManager and retries on
 * the next domain when an IOException occurs. It allows as many attempts as domainList has
 * entries. A 2xx response marks its domain as successful, and any response, including non-2xx
 * ones, is returned without a retry.
 */
package com.selderix.acc.manager.network

import android.util.Log

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DynamicDomainInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 获取当前应该使用的域名
        var currentDomain = DomainManager.getCurrentDomain()
        // Size is read once, so with three domains there are at most three attempts. If a user
        // address is set, getCurrentDomain returns it every time, so every attempt goes to that
        // same address.
        val maxRetries = DomainManager.domainList.size // 最大重试次数
        var retryCount = 0

        while (retryCount < maxRetries) {
            try {
                // 构建新的请求
                val newRequest = originalRequest.newBuilder()
                    .url(buildNewUrl(originalRequest.url, currentDomain))
                    .build()
                // 执行请求
                val response = chain.proceed(newRequest)
                Log.e("WWWWWWW","WWWWWWWWWW---     成功currentDomain:${currentDomain} ${response.request.url}")
                // 如果请求成功，标记当前域名为成功域名
                if (response.isSuccessful) {
                    DomainManager.markDomainAsSuccessful(currentDomain)
                }
                return response

            } catch (e: IOException) {
                // 如果在连接阶段失败（即链接不可达），切换域名
                retryCount++
                Log.e("WWWWWWW","WWWWWWWWWW---    currentDomain:${currentDomain} 失败:${e.message} ${originalRequest.url}")
                if (retryCount >= maxRetries) {
                    // 所有域名都尝试过了，抛出异常
                    throw e
                }

                // 切换到下一个域名
                DomainManager.switchToNextDomain()
                currentDomain = DomainManager.getCurrentDomain()
                // Sleeps only after the second and later failures, for example 200 ms after the
                // second and 300 ms after the third, and this blocks the calling thread.
                if(retryCount > 1){
                    Thread.sleep(100L * retryCount)  //仅第一次切换时不休眠
                }
            }
        }

        // 理论上不会执行到这里
        Log.e("WWWWWWW","WWWWWWWWWW---    currentDomain:${currentDomain} 失败2:${originalRequest.url}")
        // Reached only when maxRetries is zero, because the loop then never runs.
        throw IOException("All domains failed after $maxRetries attempts")
    }

    /**
     * 构建新的URL，替换scheme、host和port
     */
    private fun buildNewUrl(originalUrl: HttpUrl, newDomain: String): HttpUrl {
        // Path, query and fragment come from the original URL; only scheme, host and port come
        // from newDomain, and a domain without an explicit port gets its scheme's default port.
        val newHttpUrl = newDomain.toHttpUrl()

        return originalUrl.newBuilder()
            .scheme(newHttpUrl.scheme)
            .host(newHttpUrl.host)
            .port(newHttpUrl.port)
            .build()
    }
}
