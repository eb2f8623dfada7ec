/*
 * Shows a non-cancelable dialog with an indeterminate linear progress bar and a fixed waiting
 * message. Nothing here dismisses it, so whoever shows it must dismiss it when the work ends.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment
import com.google.android.material.progressindicator.LinearProgressIndicator

class BaseProgressDialog : BaseDialogFragment() {

    override fun canCancel(): Boolean {
        return false
    }

    override fun setWindowAttributes(window: Window?) {
        // With a null window, every safe call below does nothing.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val progressIndicator = findViewById<LinearProgressIndicator>(R.id.progressIndicator)
        val tvProgress = findViewById<TextView>(R.id.tvProgress)
        // Indeterminate mode is set before show(), so the bar animates without any progress value
        // being supplied.
        progressIndicator?.isIndeterminate = true
        progressIndicator?.show()
        tvProgress?.text = "正在切换模式，请稍等。。。"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_progress
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }
}
