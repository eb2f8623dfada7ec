package com.selderix.acc.util

import android.content.Context
import java.util.Locale

object TimeFormatter {

    /**
     * Formats a span of milliseconds as HH:mm:ss; hours are not wrapped at 24.
     */
    fun format(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
    }

    object VersionHelperCompanion {
        fun versionCode(context: Context): Int = MyUtil.getAppVersionCode(context)
    }
}
