package com.selderix.acc.outside.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * A lifecycle for one activity-result request: CREATED while the launcher is registered, STARTED once the
 * caller calls start (the registry then delivers the result), DESTROYED afterwards, which unregisters it.
 */
class ActivityResultLifecycle : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    suspend fun <T> use(block: suspend (lifecycle: ActivityResultLifecycle, start: () -> Unit) -> T): T {
        return withContext(Dispatchers.Main) {
            try {
                registry.currentState = Lifecycle.State.CREATED
                block(this@ActivityResultLifecycle) { registry.currentState = Lifecycle.State.STARTED }
            } finally {
                withContext(NonCancellable) { registry.currentState = Lifecycle.State.DESTROYED }
            }
        }
    }
}
