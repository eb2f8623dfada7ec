/*
 * Pairs an Events list with a nullable category that defaults to "connection".
 */
package com.selderix.acc.model

data class TrackEvent(
    val category: String? = "connection",
    val events: List<Events>,
)
