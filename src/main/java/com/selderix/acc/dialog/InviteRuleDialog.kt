/*
 * Displays the invite rules as a static, full-width, centered, closable dialog. All content comes
 * from the inflated layout, and only the close icon is wired in code.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.widget.ImageView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class InviteRuleDialog : BaseDialogFragment() {
    private var cancelImg: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_re_rule_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel(): Boolean {
        return true
    }

    // 在setWindowAttributes方法中设置窗口属性
    override fun setWindowAttributes(window: android.view.Window?) {
        // Everything is skipped when window is null. Writing params back through attributes
        // applies the new size and gravity.
        window?.let { win ->
            val params = win.attributes
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = android.view.Gravity.CENTER
            win.attributes = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If mRootView is null, cancelImg stays null and no click listener is set.
        cancelImg = mRootView?.findViewById(R.id.cancelImg)

        cancelImg?.setOnClickListener {
            dismiss()
        }
    }


}
