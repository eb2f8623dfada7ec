package com.selderix.base

import android.app.Application
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object ApplicationService {

    private const val TAG = "MyApplication"

    private val globalExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        if (throwable is CancellationException) {
            // 忽略协程取消问题
        } else {
            LocalLogUtils.e(TAG, "backgroundScope 捕获到未处理异常 [Context: $context]: ${throwable.stackTraceToString()}")
        }
    }


    var yamlString = "" //全局变量,yaml字符串
    private var provider: IApplicationProvider? = null

    fun register(provider: IApplicationProvider) {
        this.provider = provider
    }

    public fun getApplication(): Application {
        return provider?.getApplication() ?: throw IllegalStateException("")
    }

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
        appJob.cancel()
    }

}
