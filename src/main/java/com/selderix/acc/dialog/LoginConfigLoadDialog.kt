/*
 * Shows a non-cancelable, centered prompt with a title, a message, a retry-style button and a
 * contact button, all texts coming from the constructor with defaults. onActivityCreated binds the
 * views, copies the constructor values into them, shows both buttons and hides the progress bar.
 * The main button runs sureCallback and then dismisses, and the contact button starts an external
 * view intent.
 */
package com.selderix.acc.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. A
 * fragment built through it shows these default texts, and its callback does nothing.
 */
class LoginConfigLoadDialog(
    var title: String ="提示",
    var info: String ="切换网络会断开当前连接，是否切换？",
    var sureButton: String = "重试",
    var sureCallback: () -> Unit = {},
 ) : BaseDialogFragment() {

    var tvTitle: TextView?=null
    var tvInfo: TextView?=null
    var progressBar: ProgressBar?=null
    var tvDismiss:TextView?=null

    var btnCancel:TextView?=null

    override fun getLayoutId(): Int {
        return R.layout.clash_config_load_dalog_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }


    override fun setWindowAttributes(window: Window?) {
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tvTitle=findViewById(R.id.tvTitle)
        tvInfo=findViewById(R.id.tvInfo)
        progressBar=findViewById(R.id.login_progress_bar)
        tvDismiss=findViewById(R.id.tvDismiss)
        btnCancel=findViewById(R.id.btnCancel)
        tvTitle?.text=title
        tvInfo?.text=info
        btnCancel?.text=sureButton
        tvDismiss?.text="联系客服"

        btnCancel?.visibility = View.VISIBLE
        tvDismiss?.visibility = View.VISIBLE

        // INVISIBLE rather than GONE hides the bar but keeps its space in the layout.
        progressBar?.visibility = View.INVISIBLE

        btnCancel?.setOnClickListener {
            // On every click the callback runs first, and only then is the dialog closed.
            sureCallback()
            this.dismiss()
        }

        tvDismiss?.setOnClickListener {
            val uri = Uri.parse("https://chat.service.example")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

}
