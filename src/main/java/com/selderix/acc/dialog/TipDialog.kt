/*
 * Cancelable confirmation dialog whose message and action are supplied from outside. setTipString
 * and setActionListener only store values, which onActivityCreated copies into the views, so both
 * must be called before the view is built to take effect. linkCopyShard dismisses the dialog,
 * while linkCopyText forwards to the listener without dismissing.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class TipDialog : BaseDialogFragment() {
    private var tipString: String?=null
    var linkText: TextView? = null
    var linkCopyShard: TextView? = null
    var linkCopyText: TextView? = null
    var mActionListener: ActionListener? = null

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
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        linkCopyText = mRootView?.findViewById(R.id.linkCopyText)
        linkCopyShard =
            mRootView?.findViewById(R.id.linkCopyShard)
        linkText = mRootView?.findViewById(R.id.linkText)
        // A null tipString leaves the message view with empty text.
        linkText?.text=tipString
        linkCopyShard?.setOnClickListener { dismiss() }
        // Nothing happens if no listener was set, and the dialog stays open either way, so the
        // listener must dismiss it if that is wanted.
        linkCopyText?.setOnClickListener { if (mActionListener != null) mActionListener?.onClick() }
    }

    fun setTipString(tip: String?) {
        tipString = tip
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    interface ActionListener {
        /**
         * Called when linkCopyText is clicked.
         */
        fun onClick()
    }
}
