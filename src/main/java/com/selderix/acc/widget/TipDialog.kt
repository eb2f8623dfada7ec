/*
 * Confirmation dialog whose message and listener are stored by setters and applied only in
 * onActivityCreated, so both must be set before the views are created. Cancel only dismisses.
 * Confirm only calls the listener and leaves dismissal to it.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class TipDialog : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.L

    override fun getThemeResId(): Int = R.style.a

    override fun isCancelableOnOutside(): Boolean {
        return true
    }

    private var actionView: TextView? = null
    private var cancelView: TextView? = null
    private var messageView: TextView? = null
    /**
     * This value is copied into messageView once; a later setMessage call does not change the text
     * shown.
     */
    private var message: String? = null
    private var actionListener: TipActionListener? = null


    interface TipActionListener {
        fun onConfirm()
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

        // Each lookup goes through getRootView(). A null root leaves all three views null, and no
        // click listeners are attached.
        actionView = getRootView()?.findViewById(R.id.W0)
        cancelView = getRootView()?.findViewById(R.id.V0)
        messageView = getRootView()?.findViewById(R.id.X0)
        messageView?.text = message

        cancelView?.setOnClickListener {
            dismiss()
        }
        actionView?.setOnClickListener {
            // The dialog stays open after confirm unless the listener dismisses it; with no
            // listener the tap does nothing.
            actionListener?.onConfirm()
        }

    }


    fun setActionListener(listener: TipActionListener?) {
        actionListener = listener
    }


    fun setMessage(message: String?) {
        this.message = message
    }

}
