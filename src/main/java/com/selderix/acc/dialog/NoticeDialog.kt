/*
 * Shows a non-cancelable notice with a plain title and HTML content, plus a checkbox that stores a
 * hide-until time in SharedPreferences under noticeShowTime. This class only writes that value;
 * nothing here reads it to decide whether the notice appears. Within this class, only tvClose
 * calls dismiss.
 */
package com.selderix.acc.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment

/**
 * 通用提示
 */
class NoticeDialog(val title: String, val content: String) : BaseDialogFragment() {

    /**
     * When the framework recreates the fragment it goes through this constructor, so title and
     * content are then empty strings.
     */
    constructor() : this("", "")

    override fun getLayoutId(): Int {
        return R.layout.dialog_notice
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog3
    }

    override fun canCancel(): Boolean {
        return false
    }

    override fun setWindowAttributes(window: Window?) {
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvClose = findViewById<TextView>(R.id.tvClose)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val cbNoticeShow = findViewById<CheckBox>(R.id.cbNoticeShow)

        // 三天内不再显示公告
        cbNoticeShow?.setOnClickListener {
            // Ticking stores an absolute time, now plus 3*24*60*60*1000 = 259,200,000 ms, computed
            // as Long; unticking stores 0 again. Clicking does not close the dialog.
            SPUtils.getInstance().put("noticeShowTime", if (cbNoticeShow.isChecked) TimeUtils.getMillisByNow(3L*24*60*60* 1000, TimeConstants.MSEC) else 0L)
        }

        tvTitle?.text = title
        // Android N (API 24) added the overload that takes flags. Older versions use the
        // one-argument form, which also parses with the legacy rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tvContent?.text = Html.fromHtml(content)
        }
        // LinkMovementMethod makes links in the HTML content respond to taps. It is set after
        // setTextIsSelectable, which replaces the movement method.
        tvContent?.setTextIsSelectable(true)
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        // Closing does not touch noticeShowTime; only a checkbox click writes it.
        tvClose?.setOnClickListener {
            this.dismiss()
        }
    }


}
