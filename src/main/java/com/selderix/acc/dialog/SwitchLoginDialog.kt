/*
 * Cancelable, centered dialog built from the switch-login layout. Once the activity is created, it
 * looks up two text views through mRootView and makes linkCopyShard dismiss the dialog. The nested
 * ActionListener interface declares no members.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class SwitchLoginDialog : BaseDialogFragment() {

    /**
     * These public nullable fields stay null until onActivityCreated runs.
     */
    var linkCopyShard: TextView? = null
    var linkCopyText: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_main_switchlogin_dialog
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
        // Both lookups use a safe call on mRootView and yield null when it is unset, so the
        // listener wiring below also uses safe calls.
        linkCopyText = mRootView?.findViewById(R.id.linkCopyText)
        linkCopyShard =
            mRootView?.findViewById(R.id.linkCopyShard)
        linkCopyShard?.setOnClickListener { dismiss() }
        linkCopyText?.setOnClickListener {
        }
    }

    interface ActionListener {

    }

}
