/*
 * Shows a centered dialog with a text field; on submit, the trimmed content goes to a
 * LoginoutListener, and the close control dismisses the dialog. The listener can be set through
 * the public listener property or through setActionListener; both write the same field, so the
 * last assignment wins. Submitting does not dismiss the dialog.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.widget.BaseDialogFragment

class LoginoutDialog : BaseDialogFragment() {
    private var closeView : TextView? = null
    private var inputView : TextView? = null
    private var submitView : TextView? = null

    var listener: LoginoutListener? = null

    interface LoginoutListener {
        fun onSubmit(msg: String)
    }
    override fun getThemeResId(): Int = R.style.CommonDialog

    override fun isFullScreen(): Boolean = true

    override fun applyWindowLayout(window: Window?) {
        window?.let {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        closeView = rootView()?.findViewById(R.id.close)
        inputView = rootView()?.findViewById(R.id.input)
        submitView = rootView()?.findViewById(R.id.submit)

        closeView?.setOnClickListener(::onCloseClick)
        submitView?.setOnClickListener(::onSubmitClick)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_loginout

    /**
     * 关闭点击事件
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * 提交点击事件
     */
    private fun onSubmitClick(v: View) {
        // If no listener is set, the tap is ignored. Leading and trailing spaces and control
        // characters are removed before the text is passed on.
        listener?.onSubmit(inputView?.text.toString().trim { it <= ' ' })
    }

    fun setActionListener(actionListener: LoginoutListener?) {
        listener = actionListener
    }
}
