/*
 * Cancelable, centered tips dialog with two clickable texts: linkCopyShard just dismisses it, and
 * linkCopyText forwards the click to the ActionListener the caller registers through
 * setActionListener. Views are looked up on mRootView in onActivityCreated. If no listener was
 * set, a click on linkCopyText does nothing.
 */
package com.selderix.acc.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class LevelTipsDialog : BaseDialogFragment() {
    private var linkCopyText: TextView? = null
    private var linkCopyShard: TextView? = null
    private var mActionListener: ActionListener? = null
    private var attachedContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun getLayoutId() = R.layout.layout_level_dialog

    override fun getDialogStyle() = R.style.dialog1

    override fun canCancel() = true

    /**
     * Full width, content height, centered; the attributes are written back so the window applies
     * them.
     */
    override fun setWindowAttributes(window: Window?) {
        window?.run {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        linkCopyText = mRootView?.findViewById(R.id.linkCopyText)
        linkCopyShard = mRootView?.findViewById(R.id.linkCopyShard)

        linkCopyShard?.setOnClickListener {
            dismiss()
        }

        linkCopyText?.setOnClickListener {
           mActionListener?.onClick()
        }

    }

    fun setActionListener(actionListener: ActionListener) {
        mActionListener = actionListener
    }


    /**
     * Callback for the linkCopyText click; the dialog does not dismiss itself on that path, so the
     * listener decides whether to close it.
     */
    interface ActionListener {
        fun onClick()
    }

}
