/*
 * Parses the "data" field of a JSON response into one object or a list of objects with Gson.
 */
package com.selderix.acc.util

import com.blankj.utilcode.util.GsonUtils
import org.json.JSONArray
import org.json.JSONObject

object EntityUtils {
    fun getJsonToBean(jsonData: String, clazz: Class<*>): Any? {
        var `object`: JSONObject? = null
        try {
            `object` = JSONObject(jsonData).optJSONObject("data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If parsing fails or "data" is absent, the concatenation yields the text "null", which
        // Gson reads as null. The list version then returns an empty list.
        return GsonUtils.fromJson<Any>("" + `object`, clazz)
    }

    fun getJsonToList(jsonData: String, clazz: Class<*>): List<*> {
        var array: JSONArray? = null
        try {
            array = JSONObject(jsonData).optJSONArray("data")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return GsonUtils.fromJson<List<*>>("" + array, GsonUtils.getListType(clazz)) ?: emptyList<Any>()
    }
}
