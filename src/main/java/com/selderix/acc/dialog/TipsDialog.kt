/*
 * Non-cancelable notice dialog with a title, a message and a single button, all supplied as
 * constructor arguments with default texts. Tapping the button runs sureCallback and then
 * dismisses.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class TipsDialog(
    var title:String="提示",
    var info:String="切换网络会断开当前连接，是否切换？",
    var sureButton:String="知道了",
    var sureCallback: ()->Unit
    ) :
    BaseDialogFragment() {

    /**
     * Keeps the default texts with a no-op callback, so an instance the framework recreates loses
     * any callback the caller supplied.
     */
    constructor() : this(sureCallback = {})

    override fun getLayoutId(): Int {
        return R.layout.tip_dalog_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tvTitle=findViewById<TextView>(R.id.tvTitle)

        val tvInfo=findViewById<TextView>(R.id.tvInfo)

        val btnCancel=findViewById<TextView>(R.id.btnCancel)

        tvTitle?.text=title
        tvInfo?.text=info
        btnCancel?.text=sureButton

        // The callback runs before dismiss, so it executes while the dialog is still showing.
        btnCancel?.setOnClickListener {
            sureCallback()
            dismiss()
        }
    }

}
