/*
 * Parses a JSON string into an instance of the given class through GsonUtils. Both methods do the
 * same.
 */
package com.selderix.acc.util

import com.blankj.utilcode.util.GsonUtils

object JsonUtils {

    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return GsonUtils.fromJson(json, clazz)
    }

    fun <T> parseJson(json: String, clazz: Class<T>): T {
        return GsonUtils.fromJson(json, clazz)
    }
}
