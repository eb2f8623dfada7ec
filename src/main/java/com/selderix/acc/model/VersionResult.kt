/*
 * Holds one version check result as immutable values, including whether an update is required.
 */
package com.selderix.acc.model

data class VersionResult(
    val current_version: String,
    val min_supported_version: String,
    val update_required: Boolean,
    val platforms: Platforms,
    val release_notes: String,
    val last_check: String
)
