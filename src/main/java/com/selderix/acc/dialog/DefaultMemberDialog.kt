/*
 * Shows a closable, centered, full-width dialog for the regular membership tier. It supplies its
 * layout and style through the base class hooks, and once the activity exists it fills the title
 * and description with fixed text and makes the close icon dismiss it.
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

class DefaultMemberDialog : BaseDialogFragment() {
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
     * Width fills the screen and height wraps the content. If window is null, every step is
     * skipped. Assigning attributes back is what applies the edited params.
     */
    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cancelImg = mRootView?.findViewById(R.id.cancelImg)
        memberName = mRootView?.findViewById(R.id.memberName)
        memberText = mRootView?.findViewById(R.id.memberText)
        memberName?.text = "普通会员"
        memberText?.text = "可选择部分高速节点"
        cancelImg?.setOnClickListener {
            dismiss()
        }
    }
}
