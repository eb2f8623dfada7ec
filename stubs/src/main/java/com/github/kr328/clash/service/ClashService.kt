// Stand-in for the clash service library (not on Maven Central): runs the core without a VPN (proxy only).
package com.github.kr328.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ClashService : Service() {
    private val runtime = ClashRuntime(this)
    private var started = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!started) started = runtime.start()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        runtime.stop()
        super.onDestroy()
    }
}
