/*
 * Sends one asynchronous GET request through an OkHttp client built fresh for each call with four
 * interceptors, and hands the result to the caller's Callback.
 */
package com.selderix.acc.factory

import com.selderix.acc.manager.network.DynamicDomainInterceptor
import com.selderix.acc.manager.network.LogInterceptor
import com.selderix.acc.model.MyHeadInterceptor
import com.selderix.acc.network.NetworkAndResponseInterceptor

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 非单例的网络接口请求
 *
 * 不开启Cookie自动保存
 */
object ApiManager3 {
    @JvmStatic
    fun getAsync(url: String,callback:Callback) {
        // Each call builds its own client, so requests share no connection pool and store no
        // cookies.
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so this one sees the request
        // first.
        builder.addInterceptor(NetworkAndResponseInterceptor())
        builder.addInterceptor(DynamicDomainInterceptor())
        builder.addInterceptor(MyHeadInterceptor())
        builder.addInterceptor(LogInterceptor())
        val okHttpClient = builder.build()

        val request = Request.Builder()
            .url(url)
            .build()
        val call = okHttpClient.newCall(request)

        // The callback is invoked on an OkHttp background thread, not the main thread.
        call.enqueue(callback)
    }



}
