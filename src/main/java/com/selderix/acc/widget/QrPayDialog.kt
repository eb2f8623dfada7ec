/*
 * Shows a supplied QR bitmap with an instruction text in a centred, full-width dialog.
 * onActivityCreated binds both values, and the clickable text view only dismisses the dialog.
 */
package com.selderix.acc.widget

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

/**
 * tvPayMethod is a string, not a view, and its default text is used when the caller passes none.
 */
class QrPayDialog(
        private var qrBitmap: Bitmap,
        private var tvPayMethod: String = "请截屏后用支付宝扫码支付",
) : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.R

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

        val payMethodView = findView(R.id.a2) as TextView?
        payMethodView?.text = tvPayMethod
        // The bitmap is displayed as given; nothing here scales or recycles it.
        val sv = findView(R.id.F) as ImageView?
        sv?.setImageBitmap(qrBitmap)

        (findView(R.id.g) as TextView?)?.setOnClickListener {

            // Closing runs no callback, and the bitmap stays held by the fragment field.
            dismiss()

        }

    }
}
