/*
 * Holds a response envelope made up of a numeric code, a message and a list of MemBerProfileBean
 * items.
 */
package com.selderix.base

data class MemberProfileListBean(
    val code: Int,
    val msg: String,
    val data: List<MemBerProfileBean>
)
