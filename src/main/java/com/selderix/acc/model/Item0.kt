/*
 * Immutable record of a creation time string, description, integer id and win flag.
 */
package com.selderix.acc.model

data class Item0(
    val created_at: String,
    val descr: String,
    val id: Int,
    val is_win: Boolean
)
