/*
 * Downloads an update APK into the app's external downloads folder with OkDownload and reports
 * progress both in a foreground notification and to a caller-supplied listener. A client binds,
 * gets the service through the binder, then calls startDownload. That call reuses an earlier file
 * when preferences record the same URL as finished. Otherwise it clears the old file, the temp
 * file and the breakpoint record, then enqueues a single-connection task. taskEnd checks the file
 * size against the length the server reported, records the URL on success, informs the listener
 * and stops the service.
 */
package com.selderix.acc.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File

class DownloadService : Service() {
    /**
     * The channel id links the channel created below with every notification that
     * buildNotification produces.
     */
    private val channelId = "app_update_channel"
    /**
     * The same id is shared by startForeground, the progress updates and cancel, so each update
     * replaces the one foreground notification.
     */
    private val notificationId = 1001
    private var okApkFile: File? = null

    interface DownloadListener {
        fun onProgress(progress: Int, speedDesc: String)
        fun onComplete(apkFile: File)
        fun onError(errorMsg: String)
    }

    private var listener: DownloadListener? = null
    private var downloadTask: DownloadTask? = null

    private val binder = DownloadBinder()
    inner class DownloadBinder : android.os.Binder() {
        fun getService(): DownloadService = this@DownloadService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel2()
        okApkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update_ok.apk")
    }

    private fun createNotificationChannel2() {
        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "版本更新通知", NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /**
     * Progress is a percentage shown against a fixed maximum of 100. The notification is ongoing,
     * so the user cannot swipe it away while the download runs.
     */
    private fun buildNotification(progress: Int, speedDesc: String): Notification {
        return NotificationCompat.Builder(this, channelId)
            .setContentTitle("正在构建新版本...")
            .setContentText(speedDesc)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setProgress(100, progress, false)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    private val prefsName = "ok_download_prefs"
    /**
     * Holds the URL of the last download whose size was verified in taskEnd. It is the only proof
     * that the file on disk is complete.
     */
    private val successUrlKey = "success_download_url"

    /**
     * A non-null downloadTask blocks a second start, but the listener is replaced first. A later
     * caller therefore takes over the callbacks of a download that is already running.
     */
    fun startDownload(apkUrl: String, listener: DownloadListener) {
        this.listener = listener
        if (downloadTask != null) return

        val apkFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update_ok.apk")
        val prefs = getSharedPreferences(prefsName, MODE_PRIVATE)
        val successUrl = prefs.getString(successUrlKey, "")
        // All three must hold. For example, a non-empty file whose stored URL equals apkUrl is
        // handed back at once, while a different stored URL forces a fresh download.
        val isLocalCompleted = apkFile.exists() && apkFile.length() > 0 && successUrl == apkUrl

        if (isLocalCompleted) {
            listener.onComplete(apkFile)
            stopSelf()
            return
        }

        // The recorded URL is removed before anything else, so an interrupted new download is
        // never later taken for a completed one.
        prefs.edit().remove(successUrlKey).apply()
        if (apkFile.exists()) apkFile.delete()
        // 删除残留的 .downloading 临时文件
        File(apkFile.parent, "${apkFile.name}.downloading").let { if (it.exists()) it.delete() }

        // Built with the same URL, directory and file name as the real task, only to get its id,
        // so the stored breakpoint for that id is dropped and the download starts from zero.
        val tempTask = DownloadTask.Builder(apkUrl, apkFile.parentFile!!)
            .setFilename(apkFile.name)
            .build()
        // 清除该任务旧的断点记录
        try {
            OkDownload.with().breakpointStore().remove(tempTask.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Uses one connection, and progress callbacks arrive at most once per second.
        downloadTask = DownloadTask.Builder(apkUrl, apkFile.parentFile!!)
            .setFilename(apkFile.name)
            .setConnectionCount(1)
            .setMinIntervalMillisCallbackProcess(1000)
            .build()

        val notification = buildNotification(0, "准备下载...")
        // The service enters the foreground before the task is enqueued, so it is already
        // foreground when the first callback arrives.
        startForeground(notificationId, notification)

        downloadTask?.enqueue(object : DownloadListener4WithSpeed() {
            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun blockEnd(
                task: DownloadTask,
                blockIndex: Int,
                info: BlockInfo?,
                blockSpeed: SpeedCalculator
            ) {
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: SpeedCalculator
            ) {
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel
            ) {
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun taskStart(task: DownloadTask) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, speedInfo: SpeedCalculator) {
                // An unknown or zero total length falls back to 1, which avoids a division by
                // zero.
                val totalSize = task.info?.totalLength?.takeIf { it > 0L } ?: 1L
                // Multiplying before dividing keeps integer precision: 2,500,000 of 10,000,000
                // bytes gives 250,000,000 / 10,000,000 = 25.
                val progress = (currentOffset * 100 / totalSize).toInt()
                val speedDesc = speedInfo.speed()
                val notification = buildNotification(progress, "当前网速: $speedDesc")
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
                this@DownloadService.listener?.onProgress(progress, speedDesc)
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                speedInfo: SpeedCalculator
            ) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                when (cause) {
                    EndCause.COMPLETED -> {
                        val info = task.info
                        // With no info, the expected size is 0, which can never match because
                        // actualSize must be above 0.
                        val expectedSize = info?.totalLength ?: 0L
                        val actualSize = apkFile.length()
                        // 仅当本地文件大小与服务器报告的大小一致时才算下载完成
                        val isComplete = apkFile.exists() && actualSize > 0 && actualSize == expectedSize

                        if (isComplete) {
                            // The URL is stored only after the size check, so the next
                            // startDownload can skip the network.
                            getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                                .putString(successUrlKey, apkUrl)
                                .apply()
                            this@DownloadService.listener?.onComplete(apkFile)
                            stopForeground(STOP_FOREGROUND_REMOVE)
                            notificationManager.cancel(notificationId)
                        } else {
                            if (apkFile.exists()) apkFile.delete()
                            this@DownloadService.listener?.onError("下载不完整：实际下载大小与服务器不符，请重试")
                            stopForeground(STOP_FOREGROUND_REMOVE)
                        }
                    }
                    else -> {
                        // Any other end cause deletes the partial file, and the exception message,
                        // when present, is passed to the listener.
                        if (apkFile.exists()) apkFile.delete()
                        this@DownloadService.listener?.onError(realCause?.message ?: "下载中止")
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    }
                }
                // Clears the guard checked in startDownload so that a later call can start a new
                // task.
                downloadTask = null
                stopSelf()
            }
        })
    }
}
