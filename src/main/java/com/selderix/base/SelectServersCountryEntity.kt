/*
 * Mutable record with remark and comment2 text and three nullable flags for guest, normal and
 * senior nodes, each defaulting to false.
 */
package com.selderix.base

data class SelectServersCountryEntity(
    var remark: String? = null,
    var comment2: String? = null,
    var guestNode: Boolean? = false,
    var normalNode: Boolean? = false,
    var seniorNode: Boolean? = false
)
