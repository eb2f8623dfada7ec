/*
 * Adapts a plain function to a LiveData Observer, forwarding each value to it unchanged.
 */
package com.selderix.acc.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** MainActivity 中 `Observer { ... }` 的 SAM 适配器 */
class LifecycleObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two adapters around one function count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
