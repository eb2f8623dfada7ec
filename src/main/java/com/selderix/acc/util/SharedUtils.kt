/*
 * Wraps a private preferences file with synchronous string writes, and reads that return null for
 * missing keys. PrefersUtil reads the user info and token from this file.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.SharedPreferences

object SharedUtils {

    fun getDefaultSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("followstarvpn", Context.MODE_PRIVATE)
    }

    fun putString(context: Context, key: String?, value: String?) {
        val preferences =
            getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun getString(context: Context, key: String?): String? {
        return getDefaultSharedPreferences(context).getString(key, null)
    }
}
