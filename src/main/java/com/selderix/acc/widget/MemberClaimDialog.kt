/*
 * Shows a centered result for a member-time claim: a title, a message, confirm and cancel buttons
 * reported to a MemberClaimListener, and a close control that only dismisses. When isWin is true,
 * the message treats content as an hour count and colors that number and its unit red; otherwise
 * content is shown as given. Confirm and cancel do not dismiss the dialog.
 */
package com.selderix.acc.widget

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.widget.BaseDialogFragment

class MemberClaimDialog(private val title: String, private val isWin: Boolean, private val content: String) : BaseDialogFragment() {

    /**
     * No-argument constructor for re-creation by the framework. It yields an empty title and
     * content with isWin false, so the original constructor values are not restored this way.
     */
    constructor() : this("", false, "")

    private var titleView : TextView? = null
    private var contentView : TextView? = null
    private var confirmView : TextView? = null
    private var cancelView : TextView? = null
    private var closeView : TextView? = null

    var listener: MemberClaimListener? = null

    interface MemberClaimListener {
        fun onConfirm()
        fun onCancel()
    }
    override fun getThemeResId(): Int = R.style.CommonDialog

    override fun isFullScreen(): Boolean = false

    override fun applyWindowLayout(window: Window?) {
        window?.let {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            // Moves the window up from center by 30 dp converted to pixels; at density 3.0 this
            // gives y = -90.
            params.y = -(30 * window.context.resources.displayMetrics.density).toInt()
            window.attributes = params
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        titleView = rootView()?.findViewById(R.id.claim_title)
        confirmView = rootView()?.findViewById(R.id.claim_confirm)
        cancelView = rootView()?.findViewById(R.id.claim_cancel)
        closeView = rootView()?.findViewById(R.id.claim_close)
        contentView = rootView()?.findViewById(R.id.claim_content)


        titleView?.text = title
        if (isWin) {
            contentView?.text = SpannedString(SpannableStringBuilder().apply {
                append("免费领取")
                // start marks where content begins. For content "2", the red span runs from index
                // 4 to 7, covering the number and its hour unit but none of the fixed text.
                val start = this.length
                append("$content${"小时"}")
                // With INCLUSIVE_EXCLUSIVE, text appended at the span's end is not colored, so the
                // closing sentence keeps the default color.
                this.setSpan(ForegroundColorSpan(Color.RED), start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("时长，请下次再接再厉！\n您还可以通过其他方式获取会员。")
            })
        } else {
            contentView?.text = content
        }

        confirmView?.setOnClickListener(::onConfirmClick)
        cancelView?.setOnClickListener(::onCancelClick)
        closeView?.setOnClickListener(::onCloseClick)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_member_claim


    private fun onConfirmClick(v: View) {
        listener?.onConfirm()
    }

    private fun onCancelClick(v: View) {
        listener?.onCancel()
    }

    /**
     * 关闭点击事件
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }

    fun setActionListener(actionListener: MemberClaimListener?) {
        listener = actionListener
    }
}
