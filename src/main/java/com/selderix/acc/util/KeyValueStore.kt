/*
 * Reads and writes single values in the process's default MMKV store. Every method uses that one
 * store, so a key written by put is read back by the matching typed getter.
 */
package com.selderix.acc.util

import com.tencent.mmkv.MMKV

object KeyValueStore {

    /**
     * The store is looked up again on each access rather than held in a field.
     */
    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    fun get(key: String): String? = kv.decodeString(key)

    fun get(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)

    fun put(key: String, value: Any?) {
        // Int, Long and Boolean keep their own type. Any other value is stored as its toString
        // text, so a Float 1.5 reads back through get as "1.5".
        when (value) {
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> kv.encode(key, value?.toString())
        }
    }

    fun getString(key: String): String? = kv.decodeString(key)

    fun putString(key: String, value: String?) {
        kv.encode(key, value)
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getInt(key: String): Int = kv.decodeInt(key, 0)

    fun setInt(key: String, value: Int) = putInt(key, value)

    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun getLong(key: String): Long = kv.decodeLong(key, 0L)

    fun putLong(key: String, value: Long) {
        kv.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }
}
