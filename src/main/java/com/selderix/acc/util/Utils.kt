/*
 * Reads the current configuration to report whether night mode is on and which locale comes first.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object Utils {

    fun getDarkModeStatus(context: Context): Boolean {
        // uiMode also holds the UI type, so only the night bits are compared.
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

    fun getLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }
}
