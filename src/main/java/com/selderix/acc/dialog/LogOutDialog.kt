/*
 * Shows a cancelable, centered, full-width logout prompt whose confirm action is left to the
 * caller. setActionListener stores the listener, and a click on linkCopyText reads it only at
 * click time, so a listener set after showing still takes effect. linkCopyShard only dismisses the
 * dialog.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

/**
 * 退出提示
 */
class LogOutDialog : BaseDialogFragment() {

    var mActionListener: ActionListener? = null
    var linkCopyText: TextView?=null
    var linkCopyShard:TextView?=null

    interface ActionListener {
        fun onClick()
    }
    override fun getLayoutId(): Int {
        return R.layout.layout_main_logout_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun setWindowAttributes(window: Window?) {
        val lp = window?.attributes
        lp?.width =
            WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        linkCopyText=mRootView?.findViewById(R.id.linkCopyText)
        linkCopyShard=mRootView?.findViewById(R.id.linkCopyShard)

        linkCopyShard?.setOnClickListener {
            dismiss()
        }
        linkCopyText?.setOnClickListener {
            // The dialog is not dismissed here, so closing it after confirming is up to the
            // listener. With no listener set, the click does nothing.
            mActionListener?.onClick()
        }
    }

    fun setActionListener(actionListener: ActionListener?){
        mActionListener=actionListener
    }
}
