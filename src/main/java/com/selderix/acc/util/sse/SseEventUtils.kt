/*
 * Subscribes to the server's MESSAGES event stream on the current domain and turns each typed JSON
 * message into in-app reactions. startConnection builds the OkHttp client and URL, wraps a handler
 * in a BackgroundEventSource, stores it in eventSource and starts it. closeConnection later closes
 * whatever source is stored there. Each message is parsed into SseResultData and dispatched on
 * message_type, and its reaction is launched in the caller's coroutine scope.
 */
package com.selderix.acc.util.sse

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.selderix.acc.manager.network.DomainManager
import com.selderix.acc.manager.network.DynamicDomainInterceptor
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.service.util.sendBroadcast
import com.github.kr328.clash.service.util.showMessage
import com.google.gson.reflect.TypeToken
import com.launchdarkly.eventsource.ConnectStrategy
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.background.BackgroundEventHandler
import com.launchdarkly.eventsource.background.BackgroundEventSource
import intents.ServiceActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Holds one event source at a time, while token keeps the value passed to the latest
 * startConnection.
 */
class SseEventUtils {
    /**
     * Stays null until startConnection runs, and closeConnection acts on whatever it holds.
     */
    var eventSource: BackgroundEventSource? = null

    /**
     * Every call builds a new client and source and assigns the source to eventSource.
     */
    fun startConnection(serviceScope: CoroutineScope, token: String, context: Context) {
        this.token = token
        // The pool keeps at most one idle connection and evicts it after one second. With a
        // 30-second read timeout, the stream must receive some data, such as a heartbeat, at least
        // that often.
        val client = OkHttpClient.Builder()
            .connectionPool(ConnectionPool(1, 1, TimeUnit.SECONDS))
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false) // 禁用连接失败重试
            .addInterceptor(DynamicDomainInterceptor()) // 添加域名拦截器
            .build()
        // If the domain plus path does not parse, toHttpUrlOrNull yields null, and that null
        // reaches ConnectStrategy.http below.
        val httpUrl = (
            DomainManager.getCurrentDomain()+"/api/customer/sse/subscribe?topics=MESSAGES&token=${token}"
        ).toHttpUrlOrNull()
        // token 不写入日志
        LocalLogUtils.e("WWWWWWW","WWWWWWWWWW---SSE     SseEventUtils  url:${httpUrl?.newBuilder()?.removeAllQueryParameters("token")?.build()}")
        // BackgroundEventSource invokes these callbacks itself, so work that suspends is launched
        // in serviceScope instead of running inline.
        val eventHandler: BackgroundEventHandler = object : BackgroundEventHandler {
            override fun onOpen() {
                // 建立连接后触发

            }

            override fun onClosed() {
                // 连接关闭时触发
            }

            // Null, empty and literal heartbeat payloads are dropped, as is any payload lacking
            // the substring type. A payload that passes but is not valid JSON makes fromJson throw
            // here.
            override fun onMessage(event: String?, messageEvent: MessageEvent?) {
                // 收到消息时触发
                if (messageEvent == null || messageEvent.data == null || messageEvent.data.isEmpty() || messageEvent.data.equals("heartbeat")){

                }else{
                    if (!messageEvent.data.contains("type")){

                    }else{
                        val resultType = object : TypeToken<SseResultData>() {}.type
                        val sseResultData =
                            GsonUtils.fromJson<SseResultData>(messageEvent.data, resultType)
                        // A message_type matching none of the branches falls through and is
                        // ignored.
                        when (sseResultData.message_type) {

                            "purchased" -> {
                                // 更新用户信息
                                serviceScope.launch{
                                    // Records the current time so that user info is refreshed.
                                    DataStoreManager.getInstance().updateUserInfoUpdateByTime(System.currentTimeMillis())
                                }
                            }
                            "user_hook_purchased" -> {
                                // 更新用户信息
                                serviceScope.launch{
                                    DataStoreManager.getInstance().updateUserInfoUpdateByTime(System.currentTimeMillis())
                                }
                            }
                            "inactive" -> {
                                // 更新用户信息
                                serviceScope.launch{
                                    // Within the coroutine the order is fixed: a toast, a 500 ms
                                    // pause, the node-update broadcast, and then the inactive
                                    // timestamp is stored.
                                    showMessage(ApplicationService.application,"服务失效")
                                    delay(500L)
                                    sendBroadcast(
                                        ApplicationService.application,
                                        Intent(ServiceActions.ACTION_UPDATE_NODE)
                                    )
                                    DataStoreManager.getInstance().updateUserinfoUpdateByInactive(System.currentTimeMillis())
                                }
                            }
                            "exhausted" -> {
                                serviceScope.launch{
                                    // Follows the same toast, pause and broadcast sequence as
                                    // inactive, but ends with updateExhaustedTime.
                                    showMessage(ApplicationService.application,"流量用光")
                                    delay(500L)
                                    sendBroadcast(
                                        ApplicationService.application,
                                        Intent(ServiceActions.ACTION_UPDATE_NODE)
                                    )
                                    DataStoreManager.getInstance().updateExhaustedTime()
                                }
                            }
                        }
                    }
                }
            }


            // Comment lines in the stream are ignored.
            override fun onComment(comment: String?) {}

            // Errors are only printed, and no reconnect is attempted here beyond what the library
            // does.
            override fun onError(throwable: Throwable?) {
                throwable?.printStackTrace()
            }
        }
        // 构建事件源

        val builder = OkHttpClient.Builder()
            .connectionPool(ConnectionPool(1, 1, TimeUnit.SECONDS))
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false) // 禁用连接失败重试
        // Uses client, the one carrying DynamicDomainInterceptor.
        val esBuilder = ConnectStrategy.http(httpUrl).httpClient(client)
        val cb = EventSource.Builder(esBuilder)
        eventSource = BackgroundEventSource.Builder(eventHandler, cb).build()

        // 开启接收事件流
        eventSource?.start()
    }

    /**
     * Exceptions from close are caught and printed so the caller does not fail, and eventSource
     * keeps its reference afterwards.
     */
    fun closeConnection() {
        // 关闭连接
        try {
            eventSource?.close()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    /**
     * Overwritten at the start of each startConnection.
     */
    var token = ""
}
