/*
 * Dialog offering to upload logs, with a title, a message, cancel and upload buttons, and a
 * progress bar that callers can reach. onActivityCreated binds the constructor texts, makes both
 * buttons visible and hides the bar. Upload runs the optional callback and dismisses, while cancel
 * only dismisses. showDialog passes its manager and tag straight to show.
 */
package com.selderix.acc.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selderix.acc.R
import com.selderix.acc.widget.base.BaseDialogFragment
import callback.SureCallback

class UploadLogDialog(
        private var title: String = "提示",
        private var info: String = "切换网络会断开当前连接，是否切换？",
        private var sureButton: String = "重试",
        private var sureCallback: SureCallback? = null,
) : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.k

    override fun getThemeResId(): Int = R.style.b

    override fun isCancelableOnOutside(): Boolean {
        return false
    }


    override fun setWindowParams(window: Window?) {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    /**
     * 确认
     */
    private var uploadButton: TextView? = null

    /**
     * 取消
     */
    private var cancelButton: TextView? = null

    /**
     * 消息
     */
    private var messageView: TextView? = null

    /**
     * 标题
     */
    private var titleView: TextView? = null

    /**
     * This field is public and stays null until onActivityCreated runs; it starts out INVISIBLE.
     */
    var progressBar: ProgressBar? = null


    /**
     * Adds nothing to the base dialog creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        titleView = findView(R.id.e2) as TextView?
        messageView = findView(R.id.Y1) as TextView?
        progressBar = findView(R.id.q1) as ProgressBar?
        cancelButton = findView(R.id.W1) as TextView?
        uploadButton = findView(R.id.e) as TextView?


        titleView?.text = title
        messageView?.text = info
        uploadButton?.text = sureButton
        cancelButton?.text = "取消"
        uploadButton?.text = "上传日志"


        uploadButton?.visibility = View.VISIBLE
        cancelButton?.visibility = View.VISIBLE
        // INVISIBLE keeps the bar's layout space, so showing it later does not move the buttons.
        progressBar?.visibility = View.INVISIBLE

        uploadButton?.setOnClickListener {
            // With no callback given, the tap only dismisses.
            sureCallback?.invoke()
            dismiss()
        }


        cancelButton?.setOnClickListener {
            dismiss()
        }

    }

    fun showDialog(
            manager: FragmentManager,
            tag: String,
    ) {
        // FragmentManager.findFragmentByTag can later find this dialog by the given tag.
        show(manager, tag)
    }
}
