/*
 * Drives guest login, account login, registration, password reset and email codes. Each action
 * builds a form map, sends it through its apiService call via post, and on a reply whose code is 0
 * posts one extracted value to that action's LiveData. Any other code toasts the reply's msg
 * instead. Both logins store the returned token before posting it.
 */
package com.selderix.acc.vm

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.util.SharedUtils
import com.selderix.acc.util.ToastUtils
import java.util.HashMap
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class LoginViewModel : BaseViewModel() {

    private val guestLoginLiveData = MutableLiveData<String?>()
    private val userLoginLiveData = MutableLiveData<String?>()
    /**
     * The JVM getter is renamed because the default name getEmailCodeLive would clash with the
     * getEmailCodeLive function below.
     */
    @get:JvmName("emailCodeLive")
    val emailCodeLive = MutableLiveData<String?>()
    val registerLive = MutableLiveData<String?>()
    private val resetPasswordLiveData = MutableLiveData<String?>()

    /**
     * Posts the reply's "data" to live, or toasts its "msg" when "code" is not 0.
     */
    private fun post(call: Call<com.google.gson.JsonObject>, live: MutableLiveData<String?>, data: (JSONObject) -> String?) {
        requestData(call, object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                try {
                    // A null response turns into the text "null", which JSONObject rejects, so it
                    // is only printed.
                    val json = JSONObject(response?.body().toString())
                    // optInt reads a missing code as 0, so a reply without code counts as success.
                    if (json.optInt("code") == 0) {
                        // postValue can be called from any thread. The extractor returns null when
                        // the reply has no data object.
                        live.postValue(data(json))
                    } else {
                        ToastUtils.toast(json.optString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, true)
    }

    /**
     * With BRAND "x" and id "42", the server receives "Android-x-42".
     */
    private fun deviceId(deviceId: String) = "Android-${Build.BRAND}-$deviceId"

    private fun saveToken(context: Context, token: String) {
        // Both application token fields get the same raw token, and SharedUtils keeps a third copy
        // under USER_TOKEN.
        MyApplication.application.authToken = token
        MyApplication.application.bearer_authToken = token
        SharedUtils.putString(context, "USER_TOKEN", token)
    }

    fun getGuestLogin(context: Context, device_id: String) {
        val map = HashMap<String, String>()
        map["device_id"] = deviceId(device_id)
        // The referrer code is fixed here, while setRegister takes it from the caller.
        map["referrer_code"] = "ggqd2"
        val type = SPUtils.getInstance().getString("google_type", "")
        // Takes the value of the first name=value pair in google_type. "utm_source=abc&x=y" gives
        // sub_channel "abc", and a first pair without '=' adds nothing.
        if (type != "") type.split("&")[0].split("=").getOrNull(1)?.let { map["sub_channel"] = it }
        post(LittleCall.apiService.guestLogin(map), guestLoginLiveData) {
            // Posts the token after saving it. A data object without token yields "" rather than
            // null, and "" is saved and posted.
            it.optJSONObject("data")?.optString("token")?.also { token -> saveToken(context, token) }
        }
    }

    fun guestLoginLive(): MutableLiveData<String?> = guestLoginLiveData

    fun userLogin(context: Context, device_id: String, email_code: String, password: String, user_name: String) {
        val map = HashMap<String, String>()
        map["user_name"] = user_name
        map["password"] = password
        map["email_code"] = email_code
        map["device_id"] = deviceId(device_id)
        post(LittleCall.apiService.userLogin(map), userLoginLiveData) {
            it.optJSONObject("data")?.optString("token")?.also { token -> saveToken(context, token) }
        }
    }

    fun userLoginLive(): MutableLiveData<String?> = userLoginLiveData

    fun getEmailCode(context: Context, target_email: String, email_type: String) {
        val map = HashMap<String, String>()
        map["target_email"] = target_email
        map["email_type"] = email_type
        // On success this posts the reply's msg, not its data, for the screen to show.
        post(LittleCall.apiService.getEmailCode(map), emailCodeLive) { it.optString("msg") }
    }

    fun getEmailCodeLive(): MutableLiveData<String?> = emailCodeLive

    fun setRegister(
        context: Context, device_id: String, email_code: String, email_suffix: String,
        password: String, re_password: String, referrer_code: String, user_name: String
    ) {
        val map = HashMap<String, String>()
        map["user_name"] = user_name
        map["password"] = password
        map["re_password"] = re_password
        map["email_code"] = email_code
        map["device_id"] = deviceId(device_id)
        map["referrer_code"] = referrer_code
        // Registration goes to redRegister and, like the email code, posts msg on success. No
        // token is stored.
        post(LittleCall.apiService.redRegister(map), registerLive) { it.optString("msg") }
    }

    fun resetPassword(context: Context, device_id: String, email_code: String, password: String, user_name: String) {
        val map = HashMap<String, String>()
        map["device_id"] = deviceId(device_id)
        map["email_code"] = email_code
        map["password"] = password
        map["user_name"] = user_name
        post(LittleCall.apiService.resetPassword(map), resetPasswordLiveData) { it.optString("msg") }
    }

    fun resetPasswordLive(): MutableLiveData<String?> = resetPasswordLiveData
}
