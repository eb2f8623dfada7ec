package com.selderix.acc.util

import android.content.Context

object StatusBarUtils {

    /**
     * The system's status bar height in px, or 0 where the system names none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
