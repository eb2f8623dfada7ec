/*
 * Drops repeated taps. Both ClickUtils methods install the same throttleClick listener, and each
 * listener keeps its own time of the last tap it accepted.
 */
package com.selderix.acc.util

import android.os.SystemClock
import android.view.View

object ClickUtils {

    fun setOnThrottledClickListener(view: View, interval: Long, onClick: (View) -> Unit) {
        view.throttleClick(interval, onClick)
    }

    fun setOnSingleClick(view: View, interval: Long, onClick: (View) -> Unit) {
        view.throttleClick(interval, onClick)
    }
}

/**
 * Taps within interval ms of the last accepted tap are dropped.
 */
fun View.throttleClick(interval: Long, onClick: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        // Uses the monotonic clock. With interval 500, taps at 1000 and 1600 pass, but a tap at
        // 1300 is dropped.
        if (last == null || now - last >= interval) {
            lastClickTime = now
            onClick(view)
        }
    }
}
