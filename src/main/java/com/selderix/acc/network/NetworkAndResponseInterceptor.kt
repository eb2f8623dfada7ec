/*
 * Checks connectivity before each request, then reads the app-level "code" field from successful
 * JSON responses and reacts to login failures. The body is read once into a string, examined, and
 * wrapped into a new response so later readers still get content. Code 40101 clears the stored
 * login state, posts a logged-out event and opens the login screen with the server message. Code 1
 * only opens that screen when the message contains the login-failure text.
 */
package com.selderix.acc.network

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.model.ChangLoginEvent
import com.selderix.acc.ui.NewLoginActivity
import com.selderix.acc.util.SharedUtils
import com.github.kr328.clash.common.log.Log
import com.library.base.DataStoreManager

import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.io.IOException

/**
 * 网络和响应状态拦截器
 * 统一处理网络检查和服务器响应状态
 */
class NetworkAndResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 检查网络是否可用
        if (!NetworkUtils.isAvailable()) {
            // Throwing IOException fails the call before anything is sent, so callers see it as an
            // ordinary network failure.
            throw IOException("网络不可用，请检查网络连接")
        }
        
        val request = chain.request()
        val response = chain.proceed(request)

        // Non-2xx responses are returned untouched, with their body still unread.
        if (!response.isSuccessful) {
            Log.e("服务器错误: ${response.code} ${response.message}")
            return response
        }

        // 读取响应体内容
        val responseBody = response.body?.string()
        // A null body skips all code handling.
        if (responseBody != null) {
            try {
                // Parsing uses the string copy because string() consumed the original body;
                // non-JSON text throws, is ignored below, and the response passes through.
                val jsonObject = JSONObject(responseBody)
                // optInt gives 0 when "code" is missing or not numeric, so such a JSON body falls
                // into the success branch.
                val code = jsonObject.optInt("code")
                
                when (code) {
                    40101 -> {
                        val msg = jsonObject.optString("msg")
                        // Clears both login flags, both in-memory tokens and the saved token so
                        // the stored session is empty.
                        SPUtils.getInstance().put("my_main_login", false)
                        SPUtils.getInstance().put("my_onclick_login", false)
                        MyApplication.application.authToken = ""
                        MyApplication.application.bearer_authToken = ""
                        SharedUtils.putString(MyApplication.application, "USER_TOKEN", "")
                        // The DataStore update is a suspend call, so it runs on the application's
                        // background scope instead of blocking this interceptor.
                        MyApplication.application.backgroundScope.launch {
                            DataStoreManager.getInstance().updateToken("")
                        }
                        EventBus.getDefault().post(ChangLoginEvent(false))
                        // 获取当前Activity
                        val currentActivity = MyApplication.application.getCurrentActivity()
                        // With no current activity nothing is launched, but the cleared session
                        // and posted event still take effect.
                        if (currentActivity != null) {
                            val bundle = Bundle()
                            bundle.putString("errorMsg", msg)
                            val intent = Intent(currentActivity, NewLoginActivity::class.java)
                            intent.putExtras(bundle)
                            currentActivity.startActivity(intent)
                        }
                    }
                    1 -> {
                        val msg = jsonObject.optString("msg")
                        // Unlike 40101, this branch leaves tokens and login flags as they are and
                        // only redirects.
                        if (msg.contains("登录失败")) {
                            // 获取当前Activity
                            val currentActivity = MyApplication.application.getCurrentActivity()
                            if (currentActivity != null) {
                                val bundle = Bundle()
                                bundle.putString("errorMsg", msg)
                                val intent = Intent(currentActivity, NewLoginActivity::class.java)
                                intent.putExtras(bundle)
                                currentActivity.startActivity(intent)
                            }
                        }
                    }
                    0 -> {
                        // code=0 表示成功，直接返回响应，不进行错误处理
                    }
                    else -> {
                        val msg = jsonObject.optString("msg")
                        if (msg.contains("connect")){
                        }

                    }
                }
            } catch (e: Exception) {
                // 解析失败，不处理
            }
        }

        // 返回一个包含相同响应体的新响应对象
        return response.newBuilder()
            .body(responseBody?.toResponseBody(response.body?.contentType()))
            .build()
    }
}
