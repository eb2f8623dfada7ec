/*
 * Callbacks for a file download: start, progress updates, a finished file path, or an error
 * message.
 */
package com.selderix.acc.dialog.updata

interface FileDownloadListener {
    fun start()
    fun onProgress(progress: Float)
    fun onComplete(path: String)
    fun onError(msg: String)
}
