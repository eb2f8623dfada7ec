/*
 * Shows a centered confirmation dialog whose title and message come from the constructor, with a
 * cancel button and a confirm button. Each button runs its own callback first and only then
 * dismisses, so the callback runs while the dialog is still showing.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import callback.SureCallback
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class ConfirmDialog(private val title: String, private val info: String, private val cancelCallback: SureCallback, private val sureCallback: SureCallback) : BaseDialogFragment() {
    override fun getLayoutResId(): Int = R.layout.dialog_confirm

    override fun getThemeResId(): Int = R.style.ChoiceDialog

    override fun isFullScreen(): Boolean = false

    override fun applyWindowLayout(window: Window?) {
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are looked up after the base class has set up the dialog. If a lookup returns
        // null, the matching text or click listener is skipped without error.
        val titleView = findView(R.id.confirm_title) as TextView?
        val infoView = findView(R.id.confirm_info) as TextView?
        val cancelView = findView(R.id.confirm_cancel) as Button?
        val sureView = findView(R.id.confirm_sure) as TextView?


        titleView?.text = title
        infoView?.text = info

        cancelView?.setOnClickListener(::onCancelClick)
        sureView?.setOnClickListener(::onSureClick)
    }

    private fun onCancelClick(v: View) {
        // The callback runs before dismiss(). Swapping the two lines would run it only after
        // dismissal has been requested.
        this.cancelCallback.invoke()
        dismiss()
    }

    private fun onSureClick(v: View) {
        sureCallback.invoke()
        dismiss()
    }

}
