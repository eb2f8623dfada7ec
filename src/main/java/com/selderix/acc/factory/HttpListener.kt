/*
 * Defines a Retrofit request callback where only onSucceed must be implemented; by default onStart
 * does nothing and onFailed logs the error message.
 */
package com.selderix.acc.factory

import com.blankj.utilcode.util.LogUtils
import retrofit2.Call
import retrofit2.Response

/**
 * <pre>
 *     desc   : 网络请求监听器
 * </pre>
 */
interface HttpListener {

    @SuppressWarnings("unused")
    fun onStart() {
    }

    fun onSucceed(call: Call<*>?, response: Response<*>?)

    fun onFailed(call: Call<*>, t: Throwable) {
        LogUtils.e("WWWWW----- ${t.message}")
    }

}
