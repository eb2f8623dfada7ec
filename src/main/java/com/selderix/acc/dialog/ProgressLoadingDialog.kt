/*
 * Provides a single app-wide loading spinner, shown over whichever activity is on top and managed
 * through companion functions rather than a fragment. show creates a new dialog only when none is
 * tracked or the tracked one is no longer showing, and stores it in instance. dismiss closes it
 * and clears instance. showLoading, hideLoading and show(message) all route to these two, and any
 * Exception in either path is caught and logged.
 */
package com.selderix.acc.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.selderix.acc.R

class ProgressLoadingDialog(context: Context) : Dialog(context, R.style.dialog_default) {
    companion object {
        @JvmField
        var instance: ProgressLoadingDialog? = null

        /**
         * 显示 ProgressLoadingDialog
         */
        fun show() {
            try {
                val topActivity = ActivityUtils.getTopActivity()
                // When no activity is on top, or it is finishing, nothing is shown and only an
                // error is logged.
                if (topActivity != null && !topActivity.isFinishing) {
                    // A tracked dialog that was closed by other means stays in instance but fails
                    // isShowing, so a new dialog replaces it.
                    if (instance == null || !instance!!.isShowing) {
                        val dialog = ProgressLoadingDialog(topActivity)
                        dialog.show()
                        LogUtils.d("ProgressLoadingDialog shown for activity: ${topActivity.javaClass.simpleName}")
                        instance = dialog
                    } else {
                        LogUtils.d("ProgressLoadingDialog already showing")
                    }
                } else {
                    LogUtils.e("No valid top activity found for ProgressLoadingDialog")
                }
            } catch (e: Exception) {
                LogUtils.e("Error showing ProgressLoadingDialog: ${e.message}")
                e.printStackTrace()
            }
        }

        /**
         * The loading layout has no text, so the message is only logged.
         */
        fun show(message: String) {
            LogUtils.d(message)
            show()
        }

        fun showLoading() {
            show()
        }

        fun hideLoading() {
            dismiss()
        }

        /**
         * 关闭 ProgressLoadingDialog
         */
        fun dismiss() {
            try {
                if (instance != null && instance!!.isShowing) {
                    instance?.dismiss()
                    instance = null
                    LogUtils.d("ProgressLoadingDialog dismissed")
                }
            } catch (e: Exception) {
                LogUtils.e("Error dismissing ProgressLoadingDialog: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    init {
        setContentView(R.layout.widget_loading)
        val dialogWindow = window
        if (dialogWindow != null) {
            // A fresh LayoutParams replaces the window attributes as a whole instead of editing
            // the existing ones. It asks for content size and centered placement.
            val lp = WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
        }
    }
}
