// Stand-in for the clash service library (not on Maven Central): runs the core behind the VPN interface. The
// interface is opened, but no packets are carried: there is no engine to hand them to.
package com.github.kr328.clash.service

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.net.InetAddress

class TunService : VpnService() {
    private val runtime = ClashRuntime(this)
    private var started = false
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!started) {
            started = runtime.start()
            if (started) {
                tun = Builder().setSession("Clash").setMtu(9000).addAddress(InetAddress.getByName("172.19.0.1"), 30)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0).establish()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        tun?.close()
        tun = null
        runtime.stop()
        super.onDestroy()
    }
}
