/*
 * Pairs an integer code with a message string, compared and printed by value as a data class.
 */
package com.selderix.acc.manager.network

data class BaseResponse2<out T>(
    val code: Int,
    val msg: String
)
