/*
 * Keeps a server-sent-events subscription open for one token and reacts to account messages pushed
 * by the server. start builds an OkHttp client and a subscription URL from the current domain and
 * token, then hands both with a handler to a background event source that delivers each event to
 * that handler. Payloads that are neither empty nor heartbeat are parsed as JSON, and message_type
 * chooses between recording a purchase time and stopping the proxy service before recording an
 * inactive or exhausted time. Each of these actions runs as a coroutine on the scope passed to
 * start. close stops the source, and before start it does nothing because the field is still null.
 */
package com.selderix.acc.manager.network.sse

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.service.util.sendBroadcastSelf
import com.github.kr328.clash.service.util.sendClashStopped
import com.selderix.acc.manager.network.DomainManager
import com.selderix.acc.manager.network.DynamicDomainInterceptor
import com.google.gson.reflect.TypeToken
import com.launchdarkly.eventsource.ConnectStrategy
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.background.BackgroundEventHandler
import com.launchdarkly.eventsource.background.BackgroundEventSource
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class SseEventUtils {
    /**
     * Stays null until start runs, so the safe calls in start and close skip it before then.
     */
    private var backgroundEventSource: BackgroundEventSource? = null
    private var localToken = ""

    fun start(
        serviceScope: CoroutineScope,
        token: String,
        context: Context
    ) {
        localToken = token
        val client = OkHttpClient.Builder().apply {
            // Keeps at most one idle connection and evicts it after one second of idleness.
            connectionPool(
                ConnectionPool(
                    1,
                    1,
                    TimeUnit.SECONDS
                )
            )
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // OkHttp itself does not retry a failed connection attempt for this client.
            retryOnConnectionFailure(false)
            // Every request from this client passes through DynamicDomainInterceptor.
            addInterceptor(DynamicDomainInterceptor())
        }.build()

        // Null when the joined string is not a valid http or https URL, for example when
        // currentDomain has no scheme.
        val url =
            "${DomainManager.currentDomain}/api/customer/sse/subscribe?topics=MESSAGES&token=${token}".toHttpUrlOrNull()

        val eventHandler = object : BackgroundEventHandler {
            override fun onOpen() {}
            override fun onClosed() {}
            override fun onMessage(event: String, messageEvent: MessageEvent?) {
                val data = messageEvent?.data
                // Keep-alive heartbeats and empty or null payloads are dropped before any parsing.
                if (data.isNullOrEmpty() || data == "heartbeat") {
                    return
                }
                // A substring check gates parsing, and a message_type that matches no branch
                // leaves the when with no action.
                if (data.contains("type")) {
                    val type = object : TypeToken<SseResultData>() {}.type
                    val result = GsonUtils.fromJson<SseResultData>(data, type)
                    when (result.message_type) {
                        "purchased" -> {
                            // Launched on serviceScope, so the write is cancelled along with that
                            // scope.
                            serviceScope.launch {
                                DataStoreManager.getInstance()
                                    .updateUserInfoUpdateByTime(System.currentTimeMillis())

                            }
                        }

                        "inactive" -> {
                            serviceScope.launch {
                                ApplicationService.application.sendClashStopped(
                                    "服务失效"
                                )
                                // Gives the stopped notice 500 ms before the stop request is
                                // broadcast, and the inactive time is recorded only after both.
                                delay(500)
                                ApplicationService.application.sendBroadcastSelf(
                                    Intent(Intents.ACTION_CLASH_REQUEST_STOP)
                                )
                                DataStoreManager.getInstance()
                                    .updateUserinfoUpdateByInactive(System.currentTimeMillis())
                            }
                        }

                        "exhausted" -> {
                            // Same order as the inactive branch, with a different reason text, and
                            // the exhausted time is recorded without a timestamp argument.
                            serviceScope.launch {
                                ApplicationService.application.sendClashStopped(
                                    "流量用光"
                                )
                                delay(500)
                                ApplicationService.application.sendBroadcastSelf(
                                    Intent(Intents.ACTION_CLASH_REQUEST_STOP)
                                )
                                DataStoreManager.getInstance().updateExhaustedTime()
                            }
                        }
                    }
                }

            }

            override fun onComment(comment: String) {}
            // Errors are only printed, and no field or stored state changes here.
            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

        }
        val httpClient = okhttp3.OkHttpClient.Builder().apply {
            connectionPool(
                ConnectionPool(
                    1,
                    1,
                    TimeUnit.SECONDS
                )
            )
            connectTimeout(30000, TimeUnit.MILLISECONDS)
            readTimeout(30000, TimeUnit.MILLISECONDS)
            writeTimeout(30000, TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(false)
        }
        // Only client, the one carrying the interceptor, is given to the connect strategy.
        val eventSoucrce =
            EventSource.Builder(ConnectStrategy.http(url).httpClient(client))

        backgroundEventSource = BackgroundEventSource.Builder(
            eventHandler,
            eventSoucrce
        ).build()

        // Returns without waiting for the connection, and later events reach eventHandler.
        backgroundEventSource?.start()
    }

    fun close() {
        // Exceptions from closing are printed and never reach the caller.
        try {
            backgroundEventSource?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
