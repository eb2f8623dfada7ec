/*
 * Offers two payment choices in a centered, non-cancelable dialog. Each choice dismisses the
 * dialog and then runs the matching callback passed to the constructor, while the close icon only
 * dismisses. The top image is sized from the screen width at runtime, using the three dp/px
 * helpers below.
 */
package com.selderix.acc.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class ChoosePayDialog(
    var qrCodeCallback: () -> Unit = {},
    var alipayCallback: () -> Unit = {},
) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.choose_pay_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val btnQrPay = findViewById<LinearLayout>(R.id.btnQrPay)
        val btnAliPay = findViewById<LinearLayout>(R.id.btnAliPay)
        val closeBtn = findViewById<ImageView>(R.id.closeBtn)
        val topImg = findViewById<ImageView>(R.id.topImg)

        // The image width is the screen width in dp less 100. For example, 1080 px at density 3 is
        // 360 dp, which gives 260 dp, or 780 px.
        val widthDp = getScreenWidthInDp(requireContext()) - 100
        val layoutParams = topImg?.layoutParams
        layoutParams?.width = dpToPx(requireContext(), widthDp)
        // At 260 dp the height is 260 * 294 / 601 ≈ 127.19 dp, which at density 3 becomes 381 px
        // after truncation.
        layoutParams?.height = dpToPx(requireContext(), widthDp * 294 / 601) // 保持原图宽高比
        topImg?.layoutParams = layoutParams

        btnQrPay?.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback starts with this
            // dialog already closing.
            dismiss()
            qrCodeCallback.invoke()
        }
        btnAliPay?.setOnClickListener {
            dismiss()
            alipayCallback.invoke()
        }
        closeBtn?.setOnClickListener {
            dismiss()
        }
    }
    fun getScreenWidthInDp(context: Context): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val widthPx = displayMetrics.widthPixels.toFloat()
        return pxToDp(context, widthPx)
    }

    fun pxToDp(context: Context, px: Float): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return px / displayMetrics.density
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // toInt() truncates toward zero rather than rounding.
        return (dp * displayMetrics.density).toInt()
    }
}
