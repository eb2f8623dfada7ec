/*
 * Update prompt whose message, forced flag and listener come from setters and are read in
 * onActivityCreated, so all three must be set before showing. In forced mode the cancel view is
 * hidden and the dialog is made non-cancelable, which leaves update as the only action. Neither
 * button dismisses the dialog; onUpdate or onCancel must do that.
 */
package com.selderix.acc.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.widget.base.BaseDialogFragment

class UpdateAppDialog : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.P

    override fun getThemeResId(): Int {
        return R.style.a
    }

    override fun isCancelableOnOutside(): Boolean {
        return false
    }

    private var updateView: TextView? = null
    private var cancelView: TextView? = null
    private var messageView: TextView? = null

    private var listener: UpdateActionListener? = null
    /**
     * Defaults to an optional update, so cancel shows unless setForceUpdate(true) is called first.
     */
    private var forceUpdate: Boolean = false
    private var message: String? = null


    interface UpdateActionListener {
        fun onUpdate()
        fun onCancel()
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

        updateView = getRootView()?.findViewById(R.id.W0)
        cancelView = getRootView()?.findViewById(R.id.V0)

        // a forced update cannot be dismissed
        if (forceUpdate) {
            // isCancelable false blocks the back key as well as outside taps.
            isCancelable = false
            cancelView?.visibility = View.GONE
        } else {
            // VISIBLE is set explicitly instead of relying on the layout's initial visibility.
            cancelView?.visibility = View.VISIBLE
        }

        messageView = getRootView()?.findViewById(R.id.X0)
        messageView?.text = message

        cancelView?.setOnClickListener {
            // With no listener, neither tap has any effect.
            listener?.onCancel()
        }
        updateView?.setOnClickListener {
            listener?.onUpdate()
        }

    }


    fun setListener(listener: UpdateActionListener?) {
        this.listener = listener
    }

    fun setForceUpdate(forceUpdate: Boolean) {
        this.forceUpdate = forceUpdate
    }

    fun setMessage(message: String?) {
        this.message = message
    }


}
