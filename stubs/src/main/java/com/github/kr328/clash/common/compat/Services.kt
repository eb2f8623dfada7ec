// Stand-in for the clash common library (not on Maven Central): starts a service in the foreground where the
// platform asks for it.
package com.github.kr328.clash.common.compat

import android.content.Context
import android.content.Intent
import android.os.Build

fun Context.startForegroundServiceCompat(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
}
