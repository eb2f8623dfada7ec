package com.selderix.acc.model

/**
 * Four required non-null strings with no defaults, all compared by equality.
 */
data class Platform(
    val version: String,
    val min_supported_version: String,
    val update_url: String,
    val release_notes: String
)
