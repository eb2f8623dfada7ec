/*
 * Shows a centered dialog where the user types an invite code and submits it. Tapping submit
 * passes the trimmed input to the InviteListener registered through setActionListener and leaves
 * the dialog open; only the close icon dismisses it. If no listener is set, submitting does
 * nothing.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class InviteDialog : BaseDialogFragment() {
    private var closeView : ImageView? = null
    private var inviteInputView : EditText? = null
    private var submitView : TextView? = null

    private var inviteListener: InviteListener? = null

    interface InviteListener {
        fun onSubmit(invite: String)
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


    /**
     * View references are stored in fields and resolved from rootView() here, after the base class
     * has created the layout. If rootView() is null, they all stay null and no clicks are wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        closeView = rootView()?.findViewById(R.id.close)
        inviteInputView = rootView()?.findViewById(R.id.input)
        submitView = rootView()?.findViewById(R.id.submit)

        closeView?.setOnClickListener(::onCloseClick)
        submitView?.setOnClickListener(::onSubmitClick)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_invite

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
        // Trimming with it <= ' ' removes spaces and ASCII control characters at both ends, so "
        // AB12\n" is passed as "AB12".
        inviteListener?.onSubmit(inviteInputView?.text.toString().trim { it <= ' ' })
    }

    fun setActionListener(actionListener: InviteListener?) {
        inviteListener = actionListener
    }
}
