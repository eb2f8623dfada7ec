/*
 * Appends leveled log lines to files/clash/clash.log and passes each message to an optional
 * externalLogger callback. File writes run on a single background thread, so lines land in call
 * order and callers never wait on disk; the callback runs on the calling thread. Once the file
 * exceeds 8 MB it is cut down to about its last 4 MB, starting at a line boundary. Any failure
 * while writing is swallowed.
 */
package com.selderix.base

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

object LocalLogUtils {
    private const val DEFAULT_TAG = "Log"
    private const val MAX_FILE_SIZE = 8 * 1024 * 1024 // 8MB
    /**
     * Amount of the file kept after a trim, half of MAX_FILE_SIZE.
     */
    private const val TRIM_SIZE = MAX_FILE_SIZE / 2
    private val logExecutor = Executors.newSingleThreadExecutor()
    var externalLogger: ((level: Int, tag: String, msg: String) -> Unit)? = null // 日志扩展回调

    // 北京时区
    private val beijingTimeZone = TimeZone.getTimeZone("GMT+8")

    private val dateFormat by lazy {
        SimpleDateFormat("", Locale.US).apply { timeZone = beijingTimeZone }
    }

    // 日志级别: 0 debug, 1 info, 2 warn, 3 error
    fun d(tag: String = DEFAULT_TAG, msg: String) = log(0, tag, msg)
    /**
     * When tr is given, its stack trace is appended to msg on a new line.
     */
    fun e(tag: String = DEFAULT_TAG, msg: String, tr: Throwable? = null)
        = log(3, tag, tr?.let { "$msg\n${Log.getStackTraceString(it)}" } ?: msg)
    fun i(tag: String = DEFAULT_TAG, msg: String) = log(1, tag, msg)
    /**
     * v logs at level 0, the same level as d.
     */
    fun v(tag: String = DEFAULT_TAG, msg: String) = log(0, tag, msg)
    fun w(tag: String = DEFAULT_TAG, msg: String) = log(2, tag, msg)

    private fun log(level: Int, tag: String, msg: String) {
        writeToLogFile(level, tag, msg)
        externalLogger?.invoke(level, tag, msg)
    }

    private fun trimLogFile(file: File) {
        try {
            val bytes = file.readBytes()
            // Files at or below TRIM_SIZE are left unchanged.
            if (bytes.size <= TRIM_SIZE) return
            // For a 9 MB file the cut starts at the 5 MB offset, then moves just past the first
            // newline so no partial line is kept; if the kept tail has no newline, the cut stays
            // at the offset and may split a line.
            val start = bytes.size - TRIM_SIZE
            var lineStart = start
            for (j in start until bytes.size) {
                if (bytes[j] == '\n'.code.toByte()) {
                    lineStart = j + 1
                    break
                }
            }
            // Opening without append truncates the file, so only the kept tail remains.
            FileOutputStream(file, false).use { fos ->
                fos.write(byteArrayOf()) // 表头保留（可根据实际情况调整）
                fos.write(bytes, lineStart, bytes.size - lineStart)
            }
        } catch (_: Exception) { }
    }

    private fun writeToLogFile(level: Int, tag: String, msg: String) {
        logExecutor.execute {
            try {
                // Throws when no provider is registered; the outer catch then drops the line.
                val context = com.selderix.base.ApplicationService.getApplication()
                // 机器可读日志到 /files/clash/clash.log
                val clashDir = File(context.filesDir, "clash")
                if (!clashDir.exists()) clashDir.mkdirs()
                val clashFile = File(clashDir, "clash.log")
                // The size is checked before each write, so the file can exceed 8 MB by one line
                // until the next call trims it.
                if (clashFile.exists() && clashFile.length() > MAX_FILE_SIZE) {
                    trimLogFile(clashFile)
                }
                // Unknown levels are written as info.
                val levelStr = when (level) {
                    3 -> "error"
                    2 -> "warn"
                    0 -> "debug"
                    1 -> "info"
                    else -> "info"
                }
                // 使用 dateFormat 生成时间戳
                val timeStr = dateFormat.format(java.util.Date())
                // Surrounding whitespace is removed from msg and a newline ends each entry.
                val logLine = "$timeStr [$levelStr] [$tag] ${msg.trim()}\n"
                // Captured before the stream opens, because opening the stream creates the file.
                var fileExists = clashFile.exists()
                FileOutputStream(clashFile, true).use { fos ->
                    if (!fileExists) fos.write(byteArrayOf()) // 表头保留（可根据实际情况调整）
                    fos.write(logLine.toByteArray(Charsets.UTF_8))
                    fos.flush()
                    // A failing sync is ignored, since the line has already been written to the
                    // stream.
                    try { fos.fd.sync() } catch (_: Exception) {}
                }
            } catch (_: Exception) { }
        }
    }
}
