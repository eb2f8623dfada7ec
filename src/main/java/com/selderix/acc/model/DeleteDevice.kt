/*
 * Pairs a numeric id, zero by default, with a nullable device id string.
 */
package com.selderix.acc.model

data class DeleteDevice(
    var id: Int = 0,
    var device_id: String? = null
)
