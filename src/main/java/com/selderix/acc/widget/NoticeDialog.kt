/*
 * Shows a notice with a title and an HTML body, and stores how long to hide it in KeyValueStore.
 * The checkbox writes a three-day deadline under one key when checked and clears it when
 * unchecked. The one-day text view writes a one-day deadline under a second key and then closes
 * the dialog. Both deadlines are absolute epoch milliseconds, meaning now plus the span.
 */
package com.selderix.acc.widget

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.selderix.acc.R
import com.selderix.acc.ui.BaseDialogFragment
import com.selderix.acc.util.KeyValueStore

class NoticeDialog(
        private val title: String,
        private val content: String,
) : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.m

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

        // These are nullable casts. A missing view yields null and the later ?. calls do nothing,
        // but a view of another type throws ClassCastException.
        val tvTitle = findView(R.id.e2) as TextView?
        val tvOneDay = findView(R.id.T1) as TextView?
        val tvContent = findView(R.id.U1) as TextView?
        val cb = findView(R.id.o) as CheckBox?
        cb?.setOnCheckedChangeListener { bt, checked ->
            if (checked) {
                // hide the notice for three days
                KeyValueStore.put("noticeShowTime", TimeUtils.getMillisByNow(3 * 86_400_000L, TimeConstants.MSEC))
            } else {
                // Unchecking writes 0 instead of removing the key; 3 * 86_400_000 is 259_200_000
                // ms.
                KeyValueStore.put("noticeShowTime", 0L)
            }
        }

        // 处理换行,以及超链接
        val con = content.replace("\n", "<br>")
        // Html.fromHtml treats raw newlines as spaces, so "a\nb" is sent as "a<br>b" and renders
        // on two lines.
        tvTitle?.text = title
        // FROM_HTML_MODE_LEGACY matches the old one-argument overload, so both branches render
        // alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent?.text = Html.fromHtml(con, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tvContent?.text = Html.fromHtml(con)
        }

        // LinkMovementMethod makes <a> spans clickable, and selectable text lets the user copy
        // them.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.setTextIsSelectable(true)

        tvOneDay?.setOnClickListener {
            // getMillisByNow adds 86_400_000 ms, which is now plus 24 hours; this key is separate
            // from the checkbox key.
            KeyValueStore.put("noticeShowTime_by_one_day", TimeUtils.getMillisByNow(86_400_000L, TimeConstants.MSEC))
            dismiss()
        }

    }
}
