package com.selderix.acc.util

import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object {
        /** Local time as yyyy-MM-dd HH:mm:ss, e.g. for tracked events. */
        fun formatTime(time: Long): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
        }

        /** An ISO time with offset (as the server sends member_expiry_at), or null when it does not parse. */
        fun parse(isoTime: String): Date? {
            return try {
                Date.from(OffsetDateTime.parse(isoTime).toInstant())
            } catch (e: Exception) {
                null
            }
        }

        fun parseDate(isoTime: String): Date? = parse(isoTime)

        /** The day of an ISO time as yyyy-MM-dd, or "" when it does not parse. */
        fun format(isoTime: String): String {
            val date = parse(isoTime) ?: return ""
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        }

        fun formatDate(isoTime: String): String = format(isoTime)
    }
}
