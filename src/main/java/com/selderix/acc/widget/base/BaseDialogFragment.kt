/*
 * Builds each dialog from a subclass layout. onCreateDialog inflates layoutResId without a parent
 * and wraps it in a Dialog with the subclass theme. It then applies the outside-touch choice and
 * lets the subclass adjust the window. The inflated root is kept for getRootView and findView,
 * which both return null until onCreateDialog has run.
 */
package com.selderix.acc.widget.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment

/**
 * Base of the widget dialogs that name their layout with layoutResId and their window with
 * setWindowParams.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var mRootView: View? = null

    abstract val layoutResId: Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mRootView = LayoutInflater.from(requireContext()).inflate(layoutResId, null)
        val dialog = Dialog(requireContext(), getThemeResId())
        dialog.setContentView(mRootView!!)
        dialog.setCanceledOnTouchOutside(isCancelableOnOutside())
        setWindowParams(dialog.window)
        return dialog
    }

    abstract fun getThemeResId(): Int
    abstract fun isCancelableOnOutside(): Boolean
    abstract fun setWindowParams(window: Window?)

    fun getRootView(): View? = mRootView

    fun findView(@IdRes id: Int): View? = mRootView?.findViewById(id)
}
