/*
 * Shows a cancelable, centered, full-width dialog with a single text message and a close image.
 * The caller assigns tipString before the views are bound. onActivityCreated copies it into
 * tipText once, so later assignments do not change the text on screen.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

/**
 * 显示公告信息
 */
class NoticesDialog : BaseDialogFragment() {
    var tipText: TextView?=null
    var cancelImg: ImageView?=null
    var tipString:String?=null

    override fun getLayoutId(): Int {
        return R.layout.layout_notice_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel():Boolean {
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
        cancelImg=mRootView?.findViewById(R.id.cancelImg)
        tipText=mRootView?.findViewById(R.id.tipText)
        // A null tipString leaves the TextView showing no text rather than failing.
        tipText?.text=tipString
        cancelImg?.setOnClickListener {
            dismiss()
        }
    }
}
