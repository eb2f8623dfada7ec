/*
 * Shows a title, an info line and a single button, with text from the constructor defaults or from
 * the caller. The button runs the required callback and then dismisses.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment
import callback.SureCallback

/**
 * sureCallback has no default, so a positional caller must give the three strings first, or pass
 * the callback as a named argument.
 */
class TipsDialog(
        private var title: String = "提示",
        private var info: String = "切换网络会断开当前连接，是否切换？",
        private var sureButton: String = "知道了",
        private var sureCallback: SureCallback,
) : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.S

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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tvTitle = findView(R.id.e2) as TextView?
        val tvInfo = findView(R.id.Y1) as TextView?
        val tvSure = findView(R.id.e) as TextView?
        tvTitle?.text = title
        tvInfo?.text = info
        tvSure?.text = sureButton

        tvSure?.setOnClickListener {
            // The callback runs before dismiss, so an exception thrown there skips the dismissal.
            sureCallback.invoke()
            dismiss()
        }

    }
}
