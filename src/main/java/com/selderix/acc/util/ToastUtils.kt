package com.selderix.acc.util

import com.selderix.acc.MyApplication

object ToastUtils {

    fun toast(message: CharSequence, sureButton: String = "知道了", call: (() -> Unit)? = null) {
        try {
            val topActivity = MyApplication.application.currentActivity
            // With no current activity, nothing is shown and call is never invoked.
            topActivity?.let {
                toast(it, message, sureButton, call)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
