/*
 * Asset URL entry; addedTime is stamped at creation, and lastUpdated defaults to -1.
 */
package com.selderix.acc.model

data class AssetUrlItem (
    var remarks: String = "",
    var url: String = "",
    val addedTime: Long   = System.currentTimeMillis(),
    var lastUpdated: Long = -1


)
