/*
 * Puts the home screen back in its stopped, clickable state after a load failure, and for code 0
 * also shows a notice dialog.
 */
package com.selderix.acc.ui.fragment

import android.content.DialogInterface
import android.view.View
import com.selderix.acc.R
import com.selderix.acc.util.DialogUtils

/**
 * Every view access goes through the nullable binding, so view updates are skipped when no binding
 * exists.
 */
fun HomeFragment.showLoadFailure(code: Int) {
    binding?.stateIcon?.visibility = View.VISIBLE
    binding?.startButton?.setImageDrawable(resources.getDrawable(R.mipmap.ic_start_button))
    binding?.connectedIcon?.visibility = View.GONE
    binding?.connectedBackground?.visibility = View.GONE
    binding?.stateIcon?.setImageDrawable(resources.getDrawable(R.mipmap.ic_state_stopped))
    binding?.startButton?.isClickable = true
    binding?.statusText?.text = "已停止"
    binding?.startHintText?.text = "点此启动"
    // The loading animation is resized to 66 dp square and its params reassigned so the new size
    // takes effect, even though the view is hidden below.
    val params = binding?.loadingAnimation?.layoutParams
    params?.width = dpToPx(66)
    params?.height = dpToPx(66)
    binding?.loadingAnimation?.layoutParams = params
    binding?.loadingAnimation?.v(false)
    binding?.loadingAnimation?.k()
    binding?.loadingAnimation?.visibility = View.GONE
    // Only code 0 shows a dialog. Any other code resets the views silently.
    when (code) {
        0 -> DialogUtils.showDialog(
            requireActivity(),
            "提示",
            "加载失败，请稍后再试",
            "知道了",
            DialogInterface::dismiss
        )

    }
}
