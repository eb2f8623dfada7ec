/*
 * Shares one OkHttpClient across callers, defines an IOException that keeps the HTTP status code
 * as a readable field, and builds a browser-style User-Agent string from the device's Android
 * release and model plus the app's version name.
 */
package com.selderix.acc.util

import android.os.Build

import com.blankj.utilcode.util.AppUtils

import java.io.IOException

import okhttp3.OkHttpClient

object HttpRequestUtils {
    @JvmField
    val client = OkHttpClient()

    class HttpException(val code: Int, message: String) : IOException("HTTP error code: $code, message: $message")

    fun getDefaultUserAgent(): String {
        val androidVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        val sdkInt = Build.VERSION.SDK_INT
        // Only the Android release, device model and app version name vary here; the WebKit and
        // Chrome tokens are fixed text.
        return "Mozilla/5.0 (Linux; Android $androidVersion; $deviceModel)" +
                " AppleWebKit/537.36 (KHTML, like Gecko)" +
                " zhuixin/${AppUtils.getAppVersionName()}" +
                " Chrome/91.0.4472.120 Mobile Safari/537.36"
    }
}
