/*
 * Shows a fixed member notice in a centered, full-width dialog whose only action is a close icon
 * that dismisses it. Its views are looked up from the base class's root view once the activity
 * exists.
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

class AdvancedMemberDialog : BaseDialogFragment() {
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

    /**
     * Reads the window's current attributes, changes size and gravity, and assigns them back,
     * because the window applies layout changes only on assignment. A null window is skipped.
     */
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
        // Each lookup can yield null, and the safe calls below then skip that view instead of
        // failing.
        cancelImg = mRootView?.findViewById(R.id.cancelImg)
        memberName = mRootView?.findViewById(R.id.memberName)
        memberText = mRootView?.findViewById(R.id.memberText)
        memberName?.text = "高级会员"
        memberText?.text = "可选择全部高速节点"
        cancelImg?.setOnClickListener {
            dismiss()
        }
    }
}
