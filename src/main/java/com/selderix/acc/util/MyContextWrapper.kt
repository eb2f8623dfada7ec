/*
 * Produces a context whose resources use a given locale. It sets the locale on the current
 * configuration, builds a new configuration context and wraps it in a plain ContextWrapper. The
 * abstract class with a protected constructor cannot be created directly; the companion's wrap
 * does the work.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

abstract class MyContextWrapper protected constructor() : ContextWrapper(null) {
    companion object {
        fun wrap(context: Context, newLocale: Locale?): ContextWrapper {
            var mContext: Context = context
            val res = mContext.resources
            val configuration = res.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                // This also replaces the process-wide default locale list, not just this
                // context's.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                mContext = mContext.createConfigurationContext(configuration)
            } else {
                configuration.setLocale(newLocale)
                mContext = mContext.createConfigurationContext(configuration)
            }
            return ContextWrapper(mContext)
        }
    }
}
