/*
 * Collects plain and clickable link text into one SpannableStringBuilder and then shows it in a
 * TextView. Call add and addUrlSpan in display order before setSpan.
 */
package com.selderix.acc.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.factory.CustomUrlSpan
import java.lang.ref.WeakReference

class SpannableStringUtils(context: Context) {

    private val stringBuilder = SpannableStringBuilder()
    /**
     * The weak reference stops this builder from keeping the context alive. Once it is cleared,
     * addUrlSpan drops its text and setSpan does nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun add(content: String?) {
        //使用append()方法进行追加
        stringBuilder.append(content)
    }

    fun addUrlSpan(content: String?, url: String, resourceId: Int, isLocalWebview: Boolean = false) {
        contextRef.get()?.let {
            val urlSpan = CustomUrlSpan(it, url, resourceId, isLocalWebview)
            stringBuilder.append(content, urlSpan, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setSpan(tv: TextView) {
        contextRef.get()?.let {

            tv.linksClickable = true
            // LinkMovementMethod routes touches to the link spans; without it they can't be
            // clicked.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.highlightColor = it.resources.getColor(R.color.accent)
            tv.text = stringBuilder
        }
    }

}
