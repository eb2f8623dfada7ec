/*
 * Shows messages as a one-button AlertDialog rather than a real toast, either on a given activity
 * or on the application's current activity.
 */
package com.selderix.acc.util

import android.app.Activity
import android.app.AlertDialog
import com.selderix.acc.MyApplication

object ToastUtils {

    fun toast(message: CharSequence, sureButton: String = "知道了", call: (() -> Unit)? = null) {
        // With no current activity nothing is shown, and any exception is printed instead of
        // thrown.
        try {
            val topActivity = MyApplication.application.currentActivity
            topActivity?.let {
                toast(it, message, sureButton, call)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the message on the given activity with one button, which closes it and runs call.
     */
    fun toast(activity: Activity, message: CharSequence, sureButton: String, call: (() -> Unit)?) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(sureButton) { _, _ -> call?.invoke() }
            .show()
    }

}
