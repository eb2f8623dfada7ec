/*
 * Provides a clickable text span that opens a URL either in the in-app WebActivity or through an
 * external handler, and draws the link in a given color without underline. The context is held
 * only weakly, so clicks and styling quietly do nothing once it has been collected. Fields are
 * assigned in the init block from the constructor arguments.
 */
package com.selderix.acc.factory

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import com.selderix.acc.ui.WebActivity

import java.lang.ref.WeakReference

class CustomUrlSpan(context: Context, url: String, colorId: Int, isLocaWebview: Boolean) : ClickableSpan() {
    @JvmField
    val contextRef: WeakReference<Context>
    @JvmField
    val url: String
    @JvmField
    val colorId: Int
    @JvmField
    val isLocaWebview: Boolean

    /**
     * 点击事件 打开链接
     * @param view
     */
    override fun onClick(view: View) {
        // A collected context ends the click without any action.
        val context = contextRef.get() ?: return
        Log.d("onResponse", url)
        // An empty URL makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent()
            try {
                // True opens the link in WebActivity under the "url" extra; false lets the
                // system choose a handler through ACTION_VIEW.
                if (isLocaWebview) {
                    intent.setClass(context, WebActivity::class.java)
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                } else {
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                // Start failures, such as no activity handling the intent, are logged and not
                // rethrown.
                Log.e("CustomUrlSpan", "Failed to start activity: " + e.message)
            }
        }
    }

    /**
     * 点击样式
     * @param ds
     */
    override fun updateDrawState(ds: TextPaint) {
        // The superclass applies the default link color and underline; the lines below override
        // both when the context is still available.
        super.updateDrawState(ds)
        val context = contextRef.get()
        if (context != null) {
            // colorId is read as a color resource id and resolved again on each draw.
            ds.color = context.resources.getColor(colorId)
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    init {
        contextRef = WeakReference(context)
        this.url = url
        this.colorId = colorId
        this.isLocaWebview = isLocaWebview
    }

    companion object
}
