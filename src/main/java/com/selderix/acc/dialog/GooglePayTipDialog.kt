/*
 * Reuses the membership-center layout as a notice that one payment option is under maintenance and
 * asks the user to pick another method. It keeps the same full-width, centered, closable window
 * setup as the other dialogs here.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class GooglePayTipDialog : BaseDialogFragment() {
    private var cancelImg: ImageView? = null
    private var memberName: TextView? = null
    private var memberText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_membercenter_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun setWindowAttributes(window: Window?) {
        window?.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cancelImg = mRootView?.findViewById(R.id.cancelImg)
        memberName = mRootView?.findViewById(R.id.memberName)
        memberText = mRootView?.findViewById(R.id.memberText)

        memberName?.text = "谷歌支付维护中"
        // GONE removes the title view from the layout entirely, so only the two-line body below is
        // shown and the title text set above never appears.
        memberName?.visibility = View.GONE

        memberText?.text = "谷歌支付维护中\n请选择其他支付方式"

        // The close icon is the only view in this dialog that reacts to a tap.
        cancelImg?.setOnClickListener {
            dismiss()
        }
    }
}
