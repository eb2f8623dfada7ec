package com.selderix.acc.model

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds a Retrofit service: a subclass adds its interceptors and timeouts to the OkHttp builder
 * and its converters to the Retrofit builder.
 */
abstract class BaseNetworkApi {

    protected abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    protected abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val client = setHttpClientBuilder(OkHttpClient.Builder()).build()
        // Callbacks run on the main thread, as Retrofit does on Android, so listeners may touch views.
        val retrofit = setRetrofitBuilder(Retrofit.Builder().baseUrl(baseUrl).client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }).build()
        return retrofit.create(serviceClass)
    }
}
