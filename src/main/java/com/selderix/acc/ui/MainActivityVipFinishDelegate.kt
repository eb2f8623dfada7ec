/*
 * Shows the expired-membership text once a VIP countdown ends. It stops a running clash and resets
 * the main start button's text, ripple and background, all on the main thread.
 */
package com.selderix.acc.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selderix.acc.R
import com.selderix.acc.util.VipCountDownUtils
import java.lang.ref.WeakReference

class MainActivityVipFinishDelegate
    constructor(
        val textViewRef: WeakReference<TextView>,
        val activity: MainActivity
    ): VipCountDownUtils.FinishDelegate {

    override fun onFinish() {
        Log.d("vip--- countDown-------", "finish()")
        // Posting to the main looper keeps these view updates on the UI thread whatever thread
        // calls onFinish.
        val handler = Handler(Looper.getMainLooper())
        handler.post(Runnable {
            // The weak reference yields null once the TextView is collected, and the text update
            // is then skipped.
            textViewRef.get()?.text =
                ContextCompat.getString(activity, R.string.membership_expired)
            if (activity.clashRunning) {
                activity.newClashViewMode.stopClash()
            }
            activity.binding?.lyMain?.vgaText?.text = activity.getString(R.string.running)
            activity.binding?.lyMain?.rippleView?.stopRippleAnimation()
            activity.binding?.lyMain?.mainStart?.background = activity.resources.getDrawable(R.mipmap.icon_fs_main_start)
        })
    }
}
