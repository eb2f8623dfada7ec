/*
 * Shows a centered payment chooser with two payment options and a close icon, and sizes its header
 * image from the screen width at runtime. Tapping either option dismisses the dialog and then runs
 * the matching callback passed to the constructor; the close icon only dismisses. The px/dp
 * helpers convert through the display density, so the image keeps the same aspect ratio on any
 * screen.
 */
package com.selderix.acc.widget

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import callback.SureCallback
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class ChoosePayDialog(private val qrCodeCallback: SureCallback, private val alipayCallback: SureCallback) : BaseDialogFragment() {
    override fun getLayoutResId(): Int = R.layout.dialog_choose_pay

    override fun getThemeResId(): Int = R.style.ChoiceDialog

    override fun isFullScreen(): Boolean = false

    /**
     * Stretches the window across the screen and lets its height follow the content. The changed
     * attributes must be assigned back to the window to take effect.
     */
    override fun applyWindowLayout(window: Window?) {
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val qrCodeView = findView(R.id.qr_code_pay) as LinearLayout?
        val alipayView = findView(R.id.alipay) as LinearLayout?
        val cancelView = findView(R.id.pay_cancel) as ImageView?
        val dialogImgView = findView(R.id.dialog_img) as ImageView?

        val dialogImgParams = dialogImgView?.layoutParams
        // Image width is the screen width in dp minus 100 dp. For example, a 400 dp screen at
        // density 2 gives 300 dp, or 600 px wide, and 300 * 294 / 601 ≈ 146.76 dp, or 293 px tall
        // after truncation.
        val screenWith = getScreenWidthDp(requireContext()) - 100
        dialogImgParams?.width = dpToPx(requireContext(), screenWith)
        // 按图片宽高比 601:294 计算高度
        dialogImgParams?.height = dpToPx(requireContext(), screenWith * 294 / 601)
        dialogImgView?.layoutParams = dialogImgParams

        qrCodeView?.setOnClickListener(this::onQrCodeClick)
        alipayView?.setOnClickListener(this::onAlipayClick)
        cancelView?.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onQrCodeClick(v: View) {
        // This handler dismisses first and then runs the callback, the reverse of the order
        // ConfirmDialog uses.
        dismiss()
        qrCodeCallback.invoke()
    }

    private fun onAlipayClick(v: View) {
        dismiss()
        this.alipayCallback.invoke()
    }


    fun getScreenWidthDp(context: Context): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return pxToDp(context, displayMetrics.widthPixels.toFloat())
    }

    /**
     * dp转px
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * px转dp
     */
    fun pxToDp(context: Context, pxValue: Float): Float {
        return pxValue / context.resources.displayMetrics.density
    }
}
