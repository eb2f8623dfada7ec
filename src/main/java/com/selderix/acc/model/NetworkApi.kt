/*
 * Configures the shared OkHttp and Retrofit builders by overriding two hooks of BaseNetworkApi,
 * behind a single lazily created INSTANCE. setHttpClientBuilder adds interceptors in a fixed
 * order, adds a URL rewrite only when a userInputUrl preference is stored, and sets timeouts.
 * setRetrofitBuilder adds a Gson converter.
 */
package com.selderix.acc.model

import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.manager.network.DynamicDomainInterceptor
import com.selderix.acc.manager.network.LogInterceptor
import com.selderix.acc.network.NetworkAndResponseInterceptor
import com.selderix.acc.network.UrlRewriteInterceptor
import com.selderix.acc.util.ToastUtils
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    companion object {
        /**
         * The SYNCHRONIZED lazy mode means threads racing on first access still get one shared
         * NetworkApi.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    public override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 添加头信息拦截器
        builder.addInterceptor(MyHeadInterceptor())
        // 添加token过期拦截器
        builder.addInterceptor(NetworkAndResponseInterceptor())
        // 日志拦截器
        builder.addInterceptor(LogInterceptor())
        // 请求URL动态替换拦截器
        builder.addInterceptor(DynamicDomainInterceptor())
        // If reading the preference or building the rewrite interceptor throws, a toast is shown
        // and the client is still built without the rewrite.
        try {
            val userInputUrl: String = SPUtils.getInstance().getString("userInputUrl", "")
            // The empty-string default stands for no stored URL, so no rewrite interceptor is
            // added.
            if (userInputUrl.isNotEmpty()) {
                // OkHttp runs application interceptors in the order they are added, so this
                // rewrite sees the request after DynamicDomainInterceptor has handled it.
                builder.addInterceptor(UrlRewriteInterceptor(userInputUrl))
            }
        } catch (e: Exception) {
            ToastUtils.toast("输入内容出错")
        }

        /**
         * 设置连接超时时间
         */
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        return builder
    }

    public override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        //设置Gson解析器
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }

}
