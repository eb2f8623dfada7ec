/*
 * Counts down a membership period. Callers set the duration, tick interval and delegates through
 * the chained setters, then call start, which builds a new CountDownTimer from those values and
 * forwards its ticks and finish to the delegates. Values set after start apply at the next start.
 * The companion holds one shared instance and converts between epoch millis and yyyy-MM-dd
 * HH:mm:ss text.
 */
package com.selderix.acc.util

import android.os.CountDownTimer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VipCountDownUtils {

    private var millisInFuture = 0L
    private var countDownInterval = 1000L
    private var tickDelegate: TickDelegate? = null
    private var finishDelegate: FinishDelegate? = null
    private var timer: CountDownTimer? = null

    fun setMillisInFuture(millisInFuture: Long) = apply { this.millisInFuture = millisInFuture }

    fun setCountDownInterval(countDownInterval: Long) = apply { this.countDownInterval = countDownInterval }

    fun setTickDelegate(tickDelegate: TickDelegate) = apply { this.tickDelegate = tickDelegate }

    fun setFinishDelegate(finishDelegate: FinishDelegate) = apply { this.finishDelegate = finishDelegate }

    fun start() {
        // Any running timer is cancelled first, so two calls to start never leave two timers
        // feeding the same delegates.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                tickDelegate?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                finishDelegate?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
    }

    interface TickDelegate {
        fun onTick(pMillisUntilFinished: Long)
    }

    interface FinishDelegate {
        fun onFinish()
    }

    companion object {
        private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

        val countDownTimer = VipCountDownUtils()

        fun stampToDate(time: Long): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(Date(time))

        /**
         * Both strings are parsed with PATTERN in the default zone. An end one minute after now
         * gives 60000, and an end before now gives a negative value.
         */
        fun residueTimeout(endTime: String, nowTime: String): Long {
            val format = SimpleDateFormat(PATTERN, Locale.getDefault())
            return format.parse(endTime)!!.time - format.parse(nowTime)!!.time
        }
    }
}
