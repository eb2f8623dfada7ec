/*
 * Describes an available update: version label, download URL, text shown in the dialog, and a
 * forced flag that defaults to false.
 */
package com.selderix.acc.dialog.updata

data class VersionBean(
    val version:String? = null,
    val url:String? = null,
    val content:String? = null,
    val forceUpdate:Boolean? = false
)
