/*
 * Puts text on the system clipboard as a plain-text primary clip with no label. copy and copyText
 * are other names for setClipText.
 */
package com.selderix.acc.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    fun setClipText(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun copy(context: Context, text: String?) = setClipText(context, text)

    fun copyText(context: Context, text: String?) = setClipText(context, text)
}
