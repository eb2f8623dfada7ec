package com.selderix.acc.dialog.updata

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.Utils
import com.selderix.acc.util.DownloadService
import java.io.File

/**
 * Runs the APK download in DownloadService (bound until it ends) and reports it to the registered
 * listeners on the main thread. DownloadService picks the file name itself, so name is unused.
 */
object FileDownloadUtils {
    private val listeners = mutableListOf<FileDownloadListener>()

    fun registerListener(listener: FileDownloadListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: FileDownloadListener) {
        listeners.remove(listener)
    }

    fun startDownload(url: String, name: String) {
        val context = Utils.getApp()
        // A listener may unregister itself from its callback, so each call walks a copy.
        listeners.toList().forEach { it.start() }
        context.bindService(Intent(context, DownloadService::class.java), object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
                val connection = this
                (binder as DownloadService.DownloadBinder).getService().startDownload(url, object : DownloadService.DownloadListener {
                    override fun onProgress(progress: Int, speedDesc: String) {
                        listeners.toList().forEach { it.onProgress(progress.toFloat()) }
                    }

                    override fun onComplete(apkFile: File) {
                        listeners.toList().forEach { it.onComplete(apkFile.path) }
                        context.unbindService(connection)
                    }

                    override fun onError(errorMsg: String) {
                        listeners.toList().forEach { it.onError(errorMsg) }
                        context.unbindService(connection)
                    }
                })
            }

            override fun onServiceDisconnected(componentName: ComponentName?) {
            }
        }, Context.BIND_AUTO_CREATE)
    }
}
