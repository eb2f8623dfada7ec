// Stand-in for the clash service library (not on Maven Central): the broadcasts and messages the core service
// sends to the app.
package com.github.kr328.clash.service.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.github.kr328.clash.common.constants.Intents

fun Context.sendBroadcastSelf(intent: Intent) {
    sendBroadcast(intent.setPackage(packageName))
}

fun sendBroadcast(context: Context, intent: Intent) {
    context.sendBroadcastSelf(intent)
}

fun Context.sendClashStopped(reason: String?) {
    sendBroadcastSelf(Intent(Intents.ACTION_CLASH_STOPPED).putExtra(Intents.EXTRA_STOP_REASON, reason))
}

fun sendOverrideChanged(context: Context) {
    context.sendBroadcastSelf(Intent(Intents.ACTION_OVERRIDE_CHANGED))
}

fun showMessage(context: Context, message: String) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
    }
}

/** The core runs in the app's own process here, so a separate service process has nothing to set up. */
fun initServiceProcess(context: Context) {
}
