/*
 * Reads and writes app settings in two preference files. save, getString and getInt use the file
 * named "constant". The user-info and token getters read the file that SharedUtils manages, under
 * USER_INFO and USER_TOKEN, so each getter must be paired with the writer of the same file. Every
 * method reaches preferences through the application singleton, which must be set before any call.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.manager.network.DomainManager
import com.selderix.acc.model.UserInfoEntity

object PrefersUtil {

    fun save(key: String?, value: String?) {
        var sp: SharedPreferences = MyApplication.application.applicationContext
            .getSharedPreferences("constant", Context.MODE_PRIVATE)
        var editor: SharedPreferences.Editor = sp.edit()
        editor.putString(key, value)
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit()
    }
    fun save(key:String?, value: Int) {
        val sp = MyApplication.application.applicationContext
            .getSharedPreferences("constant", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun getString(key: String?): String {
        var sp: SharedPreferences = MyApplication.application.applicationContext
            .getSharedPreferences("constant", Context.MODE_PRIVATE)
        // A missing key comes back as "" rather than null.
        val vale: String = sp.getString(key, "")!!
        return vale
    }
    fun getInt(key: String?,defValue: Int): Int {
        val sp: SharedPreferences = MyApplication.application.applicationContext
            .getSharedPreferences("constant", Context.MODE_PRIVATE)
        val vale: Int = sp.getInt(key, defValue)
        return vale
    }

    //获取用户信息
    fun getUserInfo(): UserInfoEntity? {
        var str = SharedUtils.getString(MyApplication.application.applicationContext,"USER_INFO")
        if (!TextUtils.isEmpty(str)){
            // Unlike getMemberLevel, this method does not catch parse errors from EntityUtils.
            return EntityUtils.getJsonToBean(str!!, UserInfoEntity::class.java) as UserInfoEntity?
        }
        return null
    }
    fun getMemberLevel(): Int? {
        val str =
            SharedUtils.getString(MyApplication.application.applicationContext, "USER_INFO")
        if (!TextUtils.isEmpty(str)) {
            try {
                val entity = EntityUtils.getJsonToBean(str!!, UserInfoEntity::class.java) as UserInfoEntity?
                return entity?.member_level
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Returns 3 when nothing is stored or parsing throws. A stored entity with no level
        // returns null instead.
        return 3
    }

    fun getToken(): String? {
        var str = SharedUtils.getString(MyApplication.application.applicationContext,"USER_TOKEN")
        return str
    }
    fun bearerAuthToken(): String? {
        var str = SharedUtils.getString(MyApplication.application.applicationContext,"USER_TOKEN")
        return str
    }
    fun isLoging(): Boolean {
      return !TextUtils.isEmpty(getToken())
    }
    /**
     * Hyphens are stripped from the uuid, so "ab-cd" becomes "abcd" in the path. The current
     * millisecond time is appended as the time parameter.
     */
    fun subLink(uuid:String):String {
        val time = System.currentTimeMillis()
        return (DomainManager.getCurrentDomain() + "/api/public/sub/"
                + uuid.replace("-", "") + "/ZHUIXING?type=ClashX&time=" + time)
    }
}
