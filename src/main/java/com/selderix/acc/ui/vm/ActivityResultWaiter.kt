/*
 * Connects an activity result callback to a suspended coroutine and resumes it with the first
 * result only.
 */
package com.selderix.acc.ui.vm

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ActivityResultWaiter(
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<ActivityResult>
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The shared flag prevents a second resume of the continuation, which would throw.
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(result)
        }
    }
}
