/*
 * Shows a title and a message in a non-cancelable dialog with cancel and confirm actions. Each
 * action runs its constructor callback and then dismisses the dialog.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class ConfirmDialog(
    var title: String,
    var info: String,
    var cancelCallback: () -> Unit,
    var sureCallback: () -> Unit
) : BaseDialogFragment() {

    /**
     * No-argument constructor for fragment recreation. Unlike the left/right dialog, nothing is
     * saved, so a recreated dialog shows empty texts and its buttons only dismiss.
     */
    constructor() : this("", "", {}, {})

    override fun canCancel(): Boolean {
        return false
    }

    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvInfo = findViewById<TextView>(R.id.tvInfo)
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        val btnSure = findViewById<TextView>(R.id.btnSure)

        // Texts are bound once here, so changing title or info afterwards does not update the
        // views.
        tvTitle?.text = title
        tvInfo?.text = info

        btnCancel?.setOnClickListener {
            cancelCallback.invoke()
            dismiss()
        }

        btnSure?.setOnClickListener {
            sureCallback.invoke()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }
}
