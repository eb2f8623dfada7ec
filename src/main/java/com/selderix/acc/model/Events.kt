package com.selderix.acc.model

/**
 * One tracked event inside a TrackEvent. Every field is mutable with a default, so callers fill
 * what they have with apply { }.
 */
data class Events(
    var event: String? = null,
    var params: String? = null,
    var message: String? = null,
    var node_name: String? = null,
    var event_time: String? = null,
)
