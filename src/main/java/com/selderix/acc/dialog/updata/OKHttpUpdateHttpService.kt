/*
 * Android Service that also implements XUpdate's IUpdateHttpService; onBind returns null, so no
 * client can bind to it.
 */
package com.selderix.acc.dialog.updata

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.xuexiang.xupdate.proxy.IUpdateHttpService

class OKHttpUpdateHttpService : Service(), IUpdateHttpService {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
