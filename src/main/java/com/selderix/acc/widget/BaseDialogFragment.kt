package com.selderix.acc.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * Base of the widget dialogs that name their layout with getLayoutResId and their window with
 * applyWindowLayout.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var mRootView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mRootView = LayoutInflater.from(requireContext()).inflate(getLayoutResId(), null)
        val dialog = Dialog(requireContext(), getThemeResId())
        dialog.setContentView(mRootView!!)
        // A full-screen dialog drops the window's own padding, so its content reaches the edges.
        if (isFullScreen()) {
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        applyWindowLayout(dialog.window)
        return dialog
    }

    abstract fun getLayoutResId(): Int
    abstract fun getThemeResId(): Int
    abstract fun isFullScreen(): Boolean
    abstract fun applyWindowLayout(window: Window?)

    /**
     * This returns null until onCreateDialog has inflated the root.
     */
    fun rootView(): View? = mRootView
}
