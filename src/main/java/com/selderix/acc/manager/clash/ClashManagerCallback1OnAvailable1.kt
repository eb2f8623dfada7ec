/*
 * Singleton network callback that, whenever a network becomes available, stores the current
 * epoch-millisecond time through DataStoreManager on a GlobalScope coroutine.
 */
package com.selderix.acc.manager.clash

import android.net.ConnectivityManager
import android.net.Network
import com.library.base.DataStoreManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Callback
 */
object ClashManagerCallback1 : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Record when the network last became available
        GlobalScope.launch {
            DataStoreManager.instance.updateClashUpdateByTime(System.currentTimeMillis())
        }
    }
}
