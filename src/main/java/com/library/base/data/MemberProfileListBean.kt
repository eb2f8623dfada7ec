/*
 * Response wrapper that pairs a status code and message with profile beans.
 */
package com.library.base.data

data class MemberProfileListBean(
    val code: Int,
    val msg: String,
    val data: List<MemBerProfileBean>,
)
