/*
 * Collects one line of text in a cancelable, centered dialog. The cancel icon dismisses it. The
 * commit button either shows a toast for empty input or passes the text to the constructor's
 * callback.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment
import com.selderix.acc.util.ToastUtils

class CommonInputDialog(
    val commitCallback: (String) -> Unit = {},
) : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.layout_common_input_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel(): Boolean {
        return true
    }

    // A null window leaves the attributes untouched.
    override fun setWindowAttributes(window: Window?) {
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val ivCancel = mRootView?.findViewById<ImageView>(R.id.ivCancel)
        val etInput = mRootView?.findViewById<EditText>(R.id.etInput)
        val tvCommit = mRootView?.findViewById<TextView>(R.id.tvCommit)

        ivCancel?.setOnClickListener {
            dismiss()
        }

        tvCommit?.setOnClickListener {
            val inputText = etInput?.text.toString()
            // TextUtils.isEmpty only checks length, so whitespace-only input counts as non-empty
            // and is passed on.
            if (TextUtils.isEmpty(inputText)) {
                ToastUtils.toast("输入不能为空")
            }else{
                // The dialog is not dismissed here, so it stays open after a commit unless the
                // callback or the user closes it.
                commitCallback.invoke(inputText)
            }
        }
    }
}
