package com.selderix.acc.model

/**
 * Wraps a code, a message and a non-null mutable list of strings.
 */
data class ProfileListBean(
    val code : Int,
    val msg: String,
    val data: MutableList<String>
)
