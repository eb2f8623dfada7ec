/*
 * Groups a download's URL, headers, tag, target path and progress callback, each nullable and null
 * by default.
 */
package com.selderix.acc.model

import com.selderix.acc.factory.AbsFileProgressCallback

/**
 * Generated equality and hashing include the tag and callback objects.
 */
data class DownloadModel(
    var httpUrl: String? = null,
    var headersMap: Map<String, String>? = null,
    var tag: Any? = null,
    var downloadPath: String? = null,
    var fileProgressCallback: AbsFileProgressCallback? = null
)
