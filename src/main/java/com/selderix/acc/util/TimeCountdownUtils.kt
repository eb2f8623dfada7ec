/*
 * Counts down on an optional TextView, showing the whole seconds left and keeping it unclickable
 * until the end, when it becomes clickable again with a resend label.
 */
package com.selderix.acc.util

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

class TimeCountdownUtils(
    millisInFuture: Long,
    countDownInterval: Long,
    @JvmField val TextView: TextView?,
    @JvmField val context: Context
) : CountDownTimer(millisInFuture * 1000, countDownInterval * 1000) {

    override fun onTick(millisUntilFinished: Long) {
        TextView?.isClickable = false
        TextView?.text = "${millisUntilFinished / 1000}" + "s"
    }

    override fun onFinish() {
        TextView?.isClickable = true
        TextView?.text = "重新发送"
    }
}
