/*
 * Obtains a guest login token and then uses it to load the user's services and profile.
 * getGuestLogin fingerprints the device and posts a device ID plus channel fields. It publishes
 * the resulting token through tokenData, and tokenLoadingData stays true for the whole call. The
 * token is also written to MyApplication and to shared preferences, and getCusServiceList reads it
 * back from MyApplication.authToken, so that call only carries a token after a successful login.
 * Each login attempt is reported by setPutGuest as an event that is sent without waiting for a
 * reply.
 */
package com.selderix.acc.manager.auth

import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.MyApplication
import com.selderix.acc.factory.ApiManager3
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.manager.network.BaseResponse
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.util.MyUtil
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.SharedUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

object LoginManager {
    /**
     * Starts empty and is cleared at the start of each login, so observers see an empty value
     * until a new token arrives, and again after a failure.
     */
    private val _tokenData = MutableStateFlow("")
    val tokenData: StateFlow<String> = _tokenData.asStateFlow()

    private val _tokenLoadingData = MutableStateFlow(false)
    val tokenLoadingData: StateFlow<Boolean> = _tokenLoadingData.asStateFlow()

    /**
     * Returns the new token, or an empty string when the HTTP call fails, the body's code is
     * non-zero, or any exception occurs; cancellation is rethrown instead.
     */
    suspend fun getGuestLogin(): String {
        var token = ""
        _tokenData.value=""
        _tokenLoadingData.value = true
        try {
            val fpClient = FingerprinterFactory.create(MyApplication.application)
            val flushPersistedVisitorId = Fingerprinter.Version.V_5
            val result: DeviceIdResult = fpClient.getDeviceIdSuspend(flushPersistedVisitorId)
            val uuid = result.deviceId
            val device = Build.BRAND

            var code: Int
            val repository = NetRepository.INSTANCE
            val map = hashMapOf<String, String >()
            // Joins the build brand and the fingerprint, for example "Android-google-abc123".
            map["device_id"] = "Android-$device-$uuid"


            //google归因
            val ggqd2="ggqd2"
            if (ggqd2.isNotEmpty()){
                map["referrer_code"] =ggqd2
            }

            // Takes the value of the first key=value pair: a stored "a=x&b=y" yields "x", while a
            // stored "a" alone yields null and no sub_channel is sent.
            val type=SPUtils.getInstance().getString("google_type", "")
            if (type!=""){
                val subChannel=type.split("&")[0].split("=").getOrNull(1)
                if (subChannel != null) {
                    Log.e("Referrer", subChannel)
                    map["sub_channel"] =subChannel
                }
            }

            val response = repository.guestLogin(map)
            // The success event is sent for any successful HTTP status, before the body's code is
            // checked.
            if (response.isSuccessful){
                setPutGuest(true,"")
                // The body is serialized back to JSON so its code and data.token fields can be
                // read without a typed model.
                val json = JSONObject(GsonUtils.toJson(response.body()))
                code = json.optInt("code")
                if (code == 0) {
                    val data = json.optJSONObject("data")
                    token = data.optString("token")
                    _tokenData.value=token
                    MyApplication.application.bearer_authToken = token
                    MyApplication.application.authToken=token
                    SharedUtils.putString(MyApplication.application, "USER_TOKEN", token)
                }
            }else{
                setPutGuest(false,response.message()?:"")
            }

        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            token=""
            _tokenData.value=""
            exception.printStackTrace()
        }finally {
            // Runs on every path, including cancellation, so the loading flag never stays stuck at
            // true.
            _tokenLoadingData.value=false
        }
        return token
    }

    /**
     * Sends a loginGuest event carrying the app version and the outcome. The response is closed
     * unread, network failures are ignored and build errors are only printed, so this never
     * affects the login result.
     */
    private fun setPutGuest(succeed: Boolean, errorMsg:String){
        try {
            val json= JSONObject()
            json.put("event", "loginGuest")
            json.put("version", MyUtil.getAppVersionName())
            if (succeed){
                json.put("state", "succeed")
            }else{
                json.put("state", "failed")
                json.put("error", errorMsg)
            }
            val ct=SSNameIconUtil.getBurialPointUrl(json)
            ApiManager3.getAsync(ct, object : okhttp3.Callback {
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    response.close()
                }
                override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun Fingerprinter.getDeviceIdSuspend(version: Fingerprinter.Version)
    : DeviceIdResult {
        // Adapts the callback-based getDeviceId into a suspend call; the cancellation handler
        // passed to resume does nothing.
        return suspendCancellableCoroutine { continuation ->
            this@getDeviceIdSuspend.getDeviceId(version) { result ->
                continuation.resume(result) { _: Throwable -> }
            }
        }
    }

    /**
     * Saves the service list under all_goods before checking whether it is empty, then records the
     * first service's id as subscribId. For each active service with a subscription link, it
     * stores that service's sub_uuid as clash_link_uuid and runs ClashManager.fetchPatch after a
     * 200 ms pause, so the last matching service's link is the one left stored.
     */
    suspend fun getCusServiceList() {
        val token = MyApplication.application.authToken
        try {
            val response = NetRepository.INSTANCE.getCusServiceList(token)

            val baseResponse: BaseResponse<*>? = response.body()
            if (response.isSuccessful && baseResponse != null && baseResponse.code == 0) {
                val data = baseResponse.data as List<MyServiceEntity>?
                SharedUtils.putString(MyApplication.application, "all_goods", GsonUtils.toJson(data))
                val services: List<MyServiceEntity> = data ?: emptyList()
                if (services.isEmpty()) return
                val subId: String = services.first().id.toString()
                SPUtils.getInstance().put("subscribId", subId)

                for (item in services) {
                    val link = item.sub_uuid
                    val url = link?.let { PrefersUtil.subLink(it) }
                    Log.d("WWWWW------------","sub_url--------: $url")
                    if (item.sub_status && item.service_status && url != null) {
                        SPUtils.getInstance().put("clash_link_uuid", link)
                        delay(200)
                        ClashManager.fetchPatch()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no bearer token is available. On success the body's toString() is stored
     * under USER_INFO, and failures are ignored.
     */
    suspend fun getUserInfo() {
        PrefersUtil.bearerAuthToken()?.let {
            LittleCall.getApiService().getUserInfo(it)
        }?.enqueue(
        LittleCall(object : HttpListener {
            override fun onFailed(call: Call<*>, t: Throwable) {
            }
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                SharedUtils.putString(MyApplication.application, "USER_INFO", response?.body().toString())
            }
        }))
    }
}
