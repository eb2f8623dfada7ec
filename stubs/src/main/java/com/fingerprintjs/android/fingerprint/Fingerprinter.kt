// Stand-in for FingerprintJS Android (com.fingerprintjs.android:fingerprint is not served on Maven
// Central): the device id is a stable hash of the device's ANDROID_ID; called members only.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

object FingerprinterFactory {
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext)
}

class Fingerprinter internal constructor(private val context: Context) {

    enum class Version { V_5 }

    @SuppressLint("HardwareIds")
    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val digest = MessageDigest.getInstance("SHA-256").digest("$version:$androidId".toByteArray())
        listener(DeviceIdResult(digest.take(16).joinToString("") { "%02x".format(it) }))
    }
}

class DeviceIdResult(val deviceId: String)
