// Stand-in for the clash service library (not on Maven Central): what ClashService and TunService share: load the
// active profile into the core, run the node and mode selection (ClashUtils), stop on request, and broadcast
// started/stopped the way the app listens.
package com.github.kr328.clash.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.service.util.ClashUtils
import com.github.kr328.clash.service.util.sendBroadcastSelf
import com.github.kr328.clash.service.util.sendClashStopped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ClashRuntime(private val service: Service) {
    companion object {
        private const val CHANNEL = "clash_status"

        @Volatile
        var running = false
            private set

        fun reload(context: Context) {
            if (!running) return
            ProfileManager(context).activeConfig()?.let { Clash.load(it) }
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            service.stopSelf()
        }
    }

    /** Returns false when no imported profile is active; the service then stops itself. */
    fun start(): Boolean {
        startForeground()
        val config = ProfileManager(service).activeConfig()
        if (config == null) {
            service.sendClashStopped("no active profile")
            service.stopSelf()
            return false
        }
        Clash.load(config)
        running = true
        val filter = IntentFilter(Intents.ACTION_CLASH_REQUEST_STOP)
        if (Build.VERSION.SDK_INT >= 33) service.registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else service.registerReceiver(stopReceiver, filter)
        scope.launch { ClashUtils().setDefault(this) }
        service.sendBroadcastSelf(Intent(Intents.ACTION_CLASH_STARTED))
        return true
    }

    fun stop() {
        scope.cancel()
        if (!running) return
        running = false
        service.unregisterReceiver(stopReceiver)
        Clash.reset()
        service.sendClashStopped(null)
    }

    private fun startForeground() {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Clash", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(service, CHANNEL)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(service)
        }
        val notification = builder.setSmallIcon(service.applicationInfo.icon).setContentTitle("Clash").build()
        service.startForeground(1, notification)
    }
}
