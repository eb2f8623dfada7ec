/*
 * Holds a single optional remarks string, which stays null until it is set.
 */
package com.selderix.acc.model

data class LowServersEntity(
    var remarks: String? = null,
)
