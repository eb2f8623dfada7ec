/*
 * Shows a centered, full-width dialog with a download address and buttons that copy an address to
 * the clipboard. Callers set the addresses through setLinkURL1 and setLinkURL2 before the views
 * are bound, because onActivityCreated reads both strings once to fill the texts, and the copy
 * handlers read them again on each click. Only the first address is visible: the backup text and
 * its copy button are hidden, and both linkCopyText and linkCopyShard copy linkURL1.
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
import com.selderix.acc.util.ClipboardUtils

/**
 * 下载链接提示，可复制链接
 */
class LinkDialog : BaseDialogFragment() {
    var cancelImg:ImageView? = null
    var linkText: TextView?=null
    var linkText2: TextView?=null
    var linkCopyText: TextView?=null
    var linkCopyBackupsText: TextView?=null
    var linkCopyShard:TextView?=null

    /**
     * Both addresses start empty. A setter called after onActivityCreated changes what the copy
     * buttons copy but not the text already shown.
     */
    private var linkURL1=""
    private var linkURL2=""

    fun setLinkURL1(url: String) {
        linkURL1 = url
    }

    fun setLinkURL2(url: String) {
        linkURL2 = url
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_re_link_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel(): Boolean {
        return true
    }

    /**
     * Reads the current window attributes, sets them to screen width with content height, and
     * writes them back. A null window leaves everything unchanged.
     */
    override fun setWindowAttributes(window: Window?) {
        val lp = window?.attributes
        lp?.width =
            WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cancelImg=mRootView?.findViewById(R.id.cancelImg)
        linkText=mRootView?.findViewById(R.id.linkText)
        linkText2=mRootView?.findViewById(R.id.linkText2)
        linkCopyText=mRootView?.findViewById(R.id.linkCopyText)
        linkCopyBackupsText=mRootView?.findViewById(R.id.linkCopyBackupsText)
        linkCopyShard=mRootView?.findViewById(R.id.linkCopyShard)
        linkText2?.visibility=View.GONE
        linkCopyBackupsText?.visibility=View.GONE

        linkText?.text="下载链接（推荐使用 Chrome 浏览器访问）：$linkURL1"
        linkText2?.text="备用链接（推荐使用 Chrome 浏览器访问）：$linkURL2"

        cancelImg?.setOnClickListener {
            dismiss()
        }
        linkCopyText?.setOnClickListener {
            ClipboardUtils.setClipText(requireActivity(),linkURL1)
        }
        linkCopyBackupsText?.setOnClickListener {
            ClipboardUtils.setClipText(requireActivity(),linkURL2)
        }
        linkCopyShard?.setOnClickListener {
            ClipboardUtils.setClipText(requireActivity(),linkURL1)
        }
    }
}
