/*
 * Adapts a lambda to Observer, with onChanged forwarding each value to function unchanged.
 */
package com.selderix.acc.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 lambda 包成同时实现 [androidx.lifecycle.Observer] 和 [FunctionAdapter] 的类。
 *
 * equals / hashCode 按包装的函数比较，相同 lambda 包出的多个 ObserverAdapter 视为相等。
 */
class ObserverAdapter<T>(
    val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Equality needs the other object to be both an Observer and a FunctionAdapter, and then
        // only the delegates are compared.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }
    /**
     * Hashes the same delegate that equals compares, so equal adapters also share a hash code.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: T) {
        function(value)
    }
}
