/*
 * Generic response envelope with a numeric code, a message and a typed data payload.
 */
package com.selderix.acc.manager.network

data class BaseResponse<T> (
    val code: Int,
    val msg: String,
    val data: T
)
