/*
 * Holds one process-wide session id that stays empty until createSession first runs and is
 * replaced on each call.
 */
package com.selderix.acc.model

import android.content.Context
import android.provider.Settings
import java.util.UUID

object SessionManager {
    var sessionId: String = ""
        private set

    fun createSession(context: Context): String {
        val timestamp = System.currentTimeMillis()
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ).hashCode().toUInt().toString(16).takeLast(4)
        val randomPart = UUID.randomUUID().toString().replace("-", "").takeLast(6)

        // The result looks like <millis>_3f2a_9c4e1b: up to 4 hex digits of the ID hash, then 6
        // hex characters from a UUID.
        sessionId = "${timestamp}_${deviceId}_$randomPart"
        return sessionId
    }

}
