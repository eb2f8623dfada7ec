/*
 * Shows a title, a message and two labelled buttons in a non-cancelable dialog, where each button
 * runs its callback and then dismisses. The four texts survive recreation through the saved-state
 * bundle. They are restored in onActivityCreated before being bound to the views.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.widget.TextView
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class CommonLeftRightBtnDialog(
    var title: String,
    var info: String,
    var leftButton: String,
    var rightButton: String,
    var leftBtnCallback: () -> Unit,
    var rightBtnCallback: () -> Unit
) : BaseDialogFragment() {

    /**
     * No-argument constructor used when the fragment is recreated. The texts then come from the
     * saved bundle, but the callbacks stay the empty lambdas set here.
     */
    constructor() : this("", "", "", "", {}, {})

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Order matters: the restore step reads index 0 as title, 1 as info, and 2 and 3 as the
        // left and right labels.
        outState.putStringArray("texts", arrayOf(title, info, leftButton, rightButton))
    }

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
        val btnLeft = findViewById<TextView>(R.id.btnLeft)
        val btnRight = findViewById<TextView>(R.id.btnRight)
        savedInstanceState?.getStringArray("texts")?.let {
            title = it[0]; info = it[1]; leftButton = it[2]; rightButton = it[3]
        }

        tvTitle?.text = title
        tvInfo?.text = info
        btnLeft?.text = leftButton
        btnRight?.text = rightButton

        btnLeft?.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            leftBtnCallback.invoke()
            dismiss()
        }
        btnRight?.setOnClickListener {
            rightBtnCallback.invoke()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_leftrightbtn_dalog_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }
}
