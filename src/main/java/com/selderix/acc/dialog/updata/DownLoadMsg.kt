/*
 * Holds one download event's optional file path, progress value and message, each null by default.
 */
package com.selderix.acc.dialog.updata

data class DownLoadMsg(
    val path:String? = null,
    val progress:Float? = null,
    val msg:String? = null
)
