/*
 * Offers a choice between two payment paths: each button dismisses the dialog and then invokes its
 * callback, while the close icon only dismisses. Both callbacks are lateinit and must be assigned
 * before a button is tapped, or Kotlin throws UninitializedPropertyAccessException. On creation,
 * the top image is sized to the screen width minus 100 dp with a 601:294 width-to-height ratio,
 * using the dp/px helpers at the bottom.
 */
package com.selderix.acc.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class SwitchPayDialog : BaseDialogFragment() {

    lateinit var qrCodeCallback: ()->Unit
    lateinit var alipayCallback: ()->Unit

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
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val btnQrPay = findViewById<LinearLayout>(R.id.btnQrPay)

        val btnAliPay = findViewById<LinearLayout>(R.id.btnAliPay)

        val closeBtn = findViewById<ImageView>(R.id.closeBtn)

        val topImg = findViewById<ImageView>(R.id.topImg)

        // Example: a 1080 px screen at density 3 is 360 dp, minus 100 gives 260 dp. The height is
        // 260*294/601 ≈ 127.19 dp in float math, so the image becomes 780 by 381 px after
        // truncation.
        val deviceWidth = getScreenWidthInDp(requireContext()) - 100
        var layoutPs = topImg?.layoutParams
        if (null != layoutPs) {
            layoutPs.width = dpToPx(requireContext(),deviceWidth)
        }
        if (null != layoutPs) {
            layoutPs.height = dpToPx(requireContext(),(deviceWidth*294)/601)
        }
        topImg?.setLayoutParams(layoutPs)

        // dismiss runs before the callback, so anything the callback opens starts while this
        // dialog is already closing.
        btnQrPay?.setOnClickListener {
            dismiss()
            //扫码支付
            qrCodeCallback()
        }

        btnAliPay?.setOnClickListener {
            dismiss()
            alipayCallback()
        }

        closeBtn?.setOnClickListener { dismiss() }
    }

    fun getScreenWidthInDp(context: Context): Float {
        val screenWidthPx = context.resources.displayMetrics.widthPixels
        return pxToDp(context, screenWidthPx.toFloat())
    }

    fun pxToDp(context: Context, px: Float): Float {
        val metrics = context.resources.displayMetrics
        return px / metrics.density
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
