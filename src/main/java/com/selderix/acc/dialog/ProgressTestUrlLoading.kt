/*
 * Shows a non-cancelable, content-sized loading dialog with an animated GIF and the fixed label
 * "测速中...". Setup happens in initView, which works on the Dialog itself rather than in
 * onActivityCreated, and looks up the views through that dialog.
 */
package com.selderix.acc.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class ProgressTestUrlLoading : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.widget_loading_test_url
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog_default
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun setWindowAttributes(window: Window?) {
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    override fun initView(dialog: Dialog) {
        super.initView(dialog)
        val ivLoading: ImageView? = dialog.findViewById(R.id.ivLoading)
        val tvLoadingInfo: TextView? = dialog.findViewById(R.id.tvLoadingInfo)

        // Glide is tied to the fragment's context. If there is no context or no image view, the
        // GIF is skipped, but the label is still set.
        context?.let {
            if (ivLoading != null) {
                Glide.with(it)
                    .asGif()
                    .load(R.mipmap.iv_loading_test_url)
                    .into(ivLoading)
            }
        }

        tvLoadingInfo?.text = "测速中..."

    }

}
