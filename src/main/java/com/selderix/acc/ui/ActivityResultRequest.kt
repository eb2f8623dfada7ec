/*
 * Turns an activity-result request into a suspend call: invoke registers a callback under
 * requestKey, runs start, launches the contract with input, then resumes with the delivered
 * result.
 */
package com.selderix.acc.ui

import androidx.activity.result.contract.ActivityResultContract
import com.selderix.acc.outside.util.ActivityResultLifecycle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 注册结果回调、执行 start 后发起请求，挂起直到收到结果。
 */
internal class ActivityResultRequest(
    private val activity: BaseVPNActivity,
    private val requestKey: String,
    private val contract: ActivityResultContract<Any?, Any?>,
    private val input: Any?,
) {
    suspend operator fun invoke(
        lifecycle: ActivityResultLifecycle,
        start: () -> Unit,
    ): Any? = suspendCoroutine {
        // The registered callback is the only place the coroutine resumes, and start runs after
        // registration but before launch.
        val launcher = activity.activityResultRegistry.register(requestKey, lifecycle, contract) { result ->
            it.resume(result)
        }
        start()
        launcher.launch(input)
    }
}
