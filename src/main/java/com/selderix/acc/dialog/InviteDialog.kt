/*
 * Collects an invitation code. The user types into the field and taps the go button, and the
 * trimmed text goes to whatever ActionListener was registered. The dialog does not validate the
 * code or dismiss itself on that tap. Only the close icon dismisses it.
 */
package com.selderix.acc.dialog

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

class InviteDialog : BaseDialogFragment() {
    private var cancelImg: ImageView? = null
    private var invationCode: EditText? = null
    private var invationCodeGo: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_invitation_dialog
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog1
    }

    override fun canCancel(): Boolean {
        return true
    }

    // 在setWindowAttributes方法中设置窗口属性
    override fun setWindowAttributes(window: android.view.Window?) {
        window?.let { win ->
            val params = win.attributes
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = android.view.Gravity.CENTER
            win.attributes = params
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cancelImg = mRootView?.findViewById(R.id.cancelImg)
        invationCode = mRootView?.findViewById(R.id.invationCode)
        invationCodeGo = mRootView?.findViewById(R.id.invationCodeGo)

        cancelImg?.setOnClickListener {
            dismiss()
        }
        invationCodeGo?.setOnClickListener {
            // trim drops leading and trailing characters at or below the space code point, so two
            // spaces, AB12 and a newline become AB12. An empty field yields an empty string, which
            // is still passed on.
            val code = invationCode?.getText().toString().trim { it <= ' ' }
            mActionListener?.onClick(code);
        }
    }

    /**
     * Stays null until setActionListener is called. A tap on go before that does nothing because
     * of the safe call.
     */
    private var mActionListener: ActionListener? = null;
    fun setActionListener(actionListener: ActionListener) {
        mActionListener = actionListener
    }

    interface ActionListener {
        fun onClick(code: String)
    }
}
