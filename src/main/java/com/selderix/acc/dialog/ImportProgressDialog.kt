/*
 * Shows a full-width, centered dialog with an endless progress bar and a start-up caption for work
 * of unknown length. canCancel returns false and no method here dismisses it, so closing it is
 * left to the code that shows it.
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

/**
 * 通用进度指示器对话框
 * 用于显示加载、处理等不确定时长的操作
 */
class ImportProgressDialog : BaseDialogFragment() {

    private var progressIndicator: LinearProgressIndicator? = null
    private var tvProgress: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_common_progress

    override fun getDialogStyle(): Int = R.style.dialog3

    override fun canCancel(): Boolean = false

    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        progressIndicator = findViewById(R.id.progressIndicator)
        tvProgress = findViewById(R.id.tvProgress)

        // 使用不确定模式，显示循环动画
        progressIndicator?.apply {
            // show() makes the indicator visible. If the lookup above returned null, this whole
            // block is skipped and no error is raised.
            show()
            isIndeterminate = true
        }

        // The caption comes from a string resource, so it follows the device locale.
        tvProgress?.text = getString(R.string.initializing)
    }
}
