/*
 * Wraps a numeric code, a message and a mutable list of MemBerProfileBean entries.
 */
package com.selderix.acc.model

data class MemberProfileListBean(
    val code: Int,
    val msg: String,
    val data: MutableList<MemBerProfileBean>
)
