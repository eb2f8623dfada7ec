/*
 * Suspends a coroutine until an activity started through an ActivityResultRegistry hands back its
 * result. It registers a StartActivityForResult launcher under the given key and lifecycle, runs
 * the before callback, launches the intent, and resumes with the first result the callback
 * delivers.
 */
package com.selderix.acc.ui.vm

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.selderix.acc.outside.util.ActivityResultLifecycle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun awaitVpnResult(
    registry: ActivityResultRegistry,
    key: String,
    input: Intent,
    activityResultLifecycle: ActivityResultLifecycle,
    before: () -> Unit
): ActivityResult {
    return suspendCoroutine { continuation ->
        var continuationReturned = false
        val launcher = registry.register(
            key,
            activityResultLifecycle,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Resume only once, even if the callback fires again
            if (!continuationReturned) {
                continuationReturned = true
                continuation.resume(result)
            }
        }
        // before runs after the launcher is registered and just before the launch.
        before.invoke()
        launcher.launch(input)
    }
}
