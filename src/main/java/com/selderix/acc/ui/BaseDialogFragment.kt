/*
 * Builds each dialog from hooks that subclasses supply: layout, style, window attributes and
 * cancelability. onCreateDialog inflates the layout, creates the dialog, calls initView, then
 * applies the cancel flags and finally the window attributes. findViewById searches the inflated
 * root and returns null until onCreateDialog has run.
 */
package com.selderix.acc.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * 创建基础的DialogFragment类。
 * 用于自定义对话框内容或canCancel属性
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var mContext: Context? = null
    var mRootView: View? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mContext = WeakReference(activity).get()
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null)
        // mContext holds the host activity here; the layout is inflated without a parent and
        // becomes the dialog's whole content view.
        val dialog = Dialog(mContext!!, getDialogStyle())
        dialog.setContentView(mRootView!!)
        initView(dialog)
        // One flag controls both back-key dismissal and dismissal by touching outside the dialog.
        dialog.setCancelable(canCancel())
        dialog.setCanceledOnTouchOutside(canCancel())
        //设置window属性
        setWindowAttributes(dialog.window)
        return dialog
    }

    /**
     * @param dialog 对话框对象，用于具体操作和绑定
     */
    open fun initView(dialog: Dialog) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun getLayoutId(): Int
    abstract fun setWindowAttributes(window: Window?)
    abstract fun getDialogStyle(): Int
    abstract fun canCancel(): Boolean
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return mRootView?.findViewById(id)
    }
}
