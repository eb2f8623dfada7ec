package com.selderix.acc.util

import android.content.Context
import android.widget.Toast
import com.selderix.acc.dialog.updata.FileDownloadListener
import com.selderix.acc.dialog.updata.FileDownloadUtils
import com.xuexiang.xupdate._XUpdate
import java.io.File

/**
 * APK update for the user page: downloads url through FileDownloadUtils (DownloadService), then hands
 * the file to the installer. forceUpdate is decided by the caller's dialog; the download is the same.
 */
class AppUpdater(private val context: Context) {

    fun startUpdate(url: String, forceUpdate: Boolean) {
        FileDownloadUtils.registerListener(object : FileDownloadListener {
            override fun start() {
            }

            override fun onProgress(progress: Float) {
            }

            override fun onComplete(path: String) {
                FileDownloadUtils.unregisterListener(this)
                _XUpdate.startInstallApk(context, File(path))
            }

            override fun onError(msg: String) {
                FileDownloadUtils.unregisterListener(this)
                Toast.makeText(context, "下载出错", Toast.LENGTH_LONG).show()
            }
        })
        FileDownloadUtils.startDownload(url, url.substring(url.lastIndexOf("/") + 1))
    }
}
