/*
 * Keeps a shared list of TCP ping sockets so that all of them can be closed and forgotten at once.
 */
package com.selderix.acc.util

import java.net.Socket

object SpeedtestUtil {
    val tcpTestingSockets = ArrayList<Socket?>()
    /**
     * 暴力关闭所有Tcp ping socket连接
     */
    fun closeAllTcpSockets() {
        // Locks the object itself, so only code that holds the same monitor is kept out during the
        // loop.
        synchronized(this@SpeedtestUtil) {
            for (it in tcpTestingSockets) {
                it?.close()
            }
            tcpTestingSockets.clear()
        }
    }
}
