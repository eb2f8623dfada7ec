/*
 * Holds process-wide state as a singleton: an Application obtained through a registered
 * IApplicationProvider, Clash-related values kept in MutableStateFlows for observers to collect,
 * and one shared coroutine scope for background work. register must run before getApplication or
 * application is read, or an IllegalStateException is thrown. The scope runs on
 * Dispatchers.Default under a SupervisorJob, so a failing child does not cancel its siblings, and
 * uncaught failures other than cancellation are logged through LocalLogUtils.
 */
package com.selderix.base

import android.app.Application
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.GoProxy
import com.github.kr328.clash.service.model.Profile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

object ApplicationService {

    private const val TAG = "MyApplication"

    /**
     * Cancellation is skipped so that normal coroutine cancellation is not recorded as an error.
     */
    private val globalExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        if (throwable is CancellationException) {
            // 忽略协程取消问题
        } else {
            // LocalLogUtils itself calls getApplication, so with no provider registered this line
            // is dropped silently by the logger's own catch.
            LocalLogUtils.e(TAG, "backgroundScope 捕获到未处理异常 [Context: $context]: ${throwable.stackTraceToString()}")
        }
    }


    var yamlString = "" //全局变量,yaml字符串

    // Clash state shared by the views: running or not, chosen tag (title), node and mode, the last speed
    // results, and the core that answers delay queries.
    val connected = MutableStateFlow(false)
    val title = MutableStateFlow("自动匹配最快网络")
    val nodeName = MutableStateFlow("")
    val mode = MutableStateFlow("Rule")
    val nodeList = MutableStateFlow<ArrayList<GoProxy>>(arrayListOf())
    val count = MutableStateFlow(0)
    val testing = MutableStateFlow(false)
    val profileList = MutableStateFlow<List<Profile>>(emptyList())
    val pingCountState = MutableStateFlow(0)
    var goProxyNames = arrayListOf<String>()
    var autoGroup = true
    var prolibrary: Clash? = Clash
    private var provider: IApplicationProvider? = null

    fun register(provider: IApplicationProvider) {
        this.provider = provider
    }

    public fun getApplication(): Application {
        // Throws both when no provider is registered and when the provider returns null.
        return provider?.getApplication() ?: throw IllegalStateException("")
    }

    /**
     * The JVM name keeps this getter from clashing with the getApplication() function, which would
     * otherwise have the same JVM signature.
     */
    @get:JvmName("application")
    val application: Application get() = getApplication()

    /**
     * 应用级协程作用域（单例）
     * 1. 独立于任何组件生命周期
     * 2. 统一异常处理器（可按需扩展日志/上报）
     * 3. 调度器默认为Dispatcher.Default
     */
    // 应用级Job（用于协程作用域的生命周期管理）

    private val appJob = SupervisorJob()

    // 应用级协程作用域
    public val backgroundScope = CoroutineScope(appJob + Dispatchers.Default + globalExceptionHandler + CoroutineName("GlobalBackgroundScope"))


    /**
     * 手动取消所有后台任务
     */
    public fun cancelAllTasks() {
        // Cancels every coroutine in backgroundScope, and because appJob is never replaced,
        // coroutines launched in the scope afterwards are cancelled at once.
        appJob.cancel()
    }

}
