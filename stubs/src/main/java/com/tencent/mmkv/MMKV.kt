// Stand-in for Tencent MMKV (its native library cannot load on a JVM): each store id is kept in
// the app's SharedPreferences file "mmkv_<id>"; called members only.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        /**
         * The mode is ignored in this stub, so MULTI_PROCESS_MODE gives no cross-process sharing
         * as it does in MMKV; before initialize the !! throws NullPointerException, where MMKV
         * throws IllegalStateException.
         */
        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV =
            MMKV(context!!.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE)
    }
}
