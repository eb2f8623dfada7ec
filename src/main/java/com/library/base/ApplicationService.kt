/*
 * Gives process-wide access to the Application and a shared background coroutine scope. A provider
 * must be registered before getApplication is called, or that call throws IllegalStateException.
 * Background coroutines run on the IO dispatcher under one supervisor job.
 */
package com.library.base

import android.app.Application
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ApplicationService {
    private var provider: IApplicationProvider? = null
    internal val appJob = SupervisorJob()
    /**
     * Because of the SupervisorJob, one failed child does not cancel its siblings. Uncaught
     * failures are only printed and logged, not rethrown.
     */
    val backgroundScope =
        CoroutineScope(appJob + Dispatchers.IO + object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                Log.e("MyApplication", "backgroundScope :  $exception")
            }

        })

    fun register(provider: IApplicationProvider) {
        this.provider = provider
    }

    fun getApplication(): Application {
        return provider?.getApplication() ?: throw IllegalStateException("Application 未初始化")
    }
}
