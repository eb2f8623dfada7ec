/*
 * Shows a payment QR bitmap above an instruction line in a full-width, centered dialog that
 * reports false from canCancel. The bitmap and text arrive through the constructor and are copied
 * into the layout's views once the activity is created, and the OK button dismisses.
 */
package com.selderix.acc.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class QrPayDialog(var qrBitmap: Bitmap, var tvPayMethod: String="请截屏后用支付宝扫码支付") : BaseDialogFragment() {

    /**
     * The no-argument constructor uses a blank 1×1 bitmap, so an instance the framework recreates
     * shows a placeholder instead of the supplied QR code.
     */
    constructor() : this(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    override fun getLayoutId(): Int = R.layout.qrcode_pay_dialog

    override fun getDialogStyle(): Int = R.style.dialog3

    override fun canCancel(): Boolean = false

    override fun setWindowAttributes(window: Window?) {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.setAttributes(params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        findViewById<TextView>(R.id.tvPayMethod)?.text = tvPayMethod

        findViewById<ImageView>(R.id.imageQrcode)?.setImageBitmap(qrBitmap)

        findViewById<TextView>(R.id.btnOk)?.setOnClickListener { dismiss() }


    }
}
