/*
 * Success holds the data; Error is typed Nothing, so it fits any NetResult<T>.
 */
package com.selderix.acc.manager.network

sealed class NetResult<out T> {
    data class Success<T>(val data: T) : NetResult<T>()
    data class Error(val message: String, val exception: Throwable? = null) : NetResult<Nothing>()
}
