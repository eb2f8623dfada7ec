/*
 * Shows a dialog of download links, set through link1 and link2, with buttons that copy a link to
 * the clipboard via ClipboardUtils. Both properties must be assigned before onActivityCreated
 * runs, because that is the only place the link text is built. Only the first link row is visible;
 * the second row and its copy button are hidden when the dialog is created.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment
import com.selderix.acc.util.ClipboardUtils

class LinkDialog : BaseDialogFragment() {
    private var closeView : ImageView? = null
    private var link1Item : TextView? = null
    private var link2Item : TextView? = null
    private var copyBut1 : TextView? = null
    private var copyBut2 : TextView? = null
    private var copyBut3 : TextView? = null
    /**
     * Empty by default. The displayed text reads these values once, while the copy buttons read
     * them at tap time, so later changes reach the clipboard but not the text on screen.
     */
    var link1 = ""
    var link2 = ""

    override fun getThemeResId(): Int = R.style.CommonDialog

    override fun isFullScreen(): Boolean = true

    override fun applyWindowLayout(window: Window?) {
        window?.let {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        closeView = rootView()?.findViewById(R.id.close)
        link1Item = rootView()?.findViewById(R.id.link1)
        link2Item = rootView()?.findViewById(R.id.link2)
        copyBut1 = rootView()?.findViewById(R.id.copy_link1)
        copyBut2 = rootView()?.findViewById(R.id.copy_link2)
        copyBut3 = rootView()?.findViewById(R.id.copy_link3)

        link2Item?.visibility = View.GONE
        copyBut2?.visibility = View.GONE
        link1Item?.text = "下载链接（推荐使用 Chrome 浏览器访问）：$link1"
        link2Item?.text = "备用链接（推荐使用 Chrome 浏览器访问）：$link2"

        closeView?.setOnClickListener(::onCloseClick)
        copyBut1?.setOnClickListener {
            ClipboardUtils.copyText(requireActivity(), link1)
        }
        copyBut2?.setOnClickListener {
            ClipboardUtils.copyText(requireActivity(), link2)
        }
        // The third button copies link1, the same value as the first button.
        copyBut3?.setOnClickListener {
            ClipboardUtils.copyText(requireActivity(), link1)
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_link

    /**
     * 关闭点击事件
     */
    private fun onCloseClick(v: View) {
        dismiss()
    }
}
