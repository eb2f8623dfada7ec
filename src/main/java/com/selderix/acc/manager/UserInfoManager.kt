/*
 * Performs a guest login by deriving a device id with the fingerprint library, sending it to
 * NetRepository.guestLogin and returning the token from the response. The callback-based
 * getDeviceId is wrapped as a suspend function, so guestLogin can await it inside a coroutine. Any
 * exception in the process yields an empty string rather than propagating.
 */
package com.selderix.acc.manager

import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.manager.network.NetRepository
import com.selderix.base.ApplicationService
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

object UserInfoManager {



    suspend fun Fingerprinter.getDeviceIdSuspend(version: Fingerprinter.Version): DeviceIdResult
        = suspendCancellableCoroutine { continuation->
        getDeviceId(version) {
            // Resumes once with the callback's result, and the cancellation handler does nothing.
            continuation.resume(it) { t-> }
        }
    }
     suspend fun  guestLogin() : String{
        return try {
            val fif = FingerprinterFactory.create(ApplicationService.application)
         var og = ""
             val result = fif.getDeviceIdSuspend(Fingerprinter.Version.V_5)
             val requestId = result.deviceId
             val brand = Build.BRAND
             // For example, a brand of "samsung" gives "Android-samsung-" followed by the device id.
             val did = "Android-$brand-$requestId"
             val request = HashMap<String, String>().apply {
                 put("device_id",did)
                 if ("jdop".isNotEmpty()) {
                     put("referrer_code","jdop")
                 }
             }
            val response = NetRepository.guestLogin(request)
            // A token is kept only for an HTTP success whose JSON code field is 0; otherwise og
            // stays empty.
            if (response.isSuccessful){
                val json = JSONObject(GsonUtils.toJson(response.body()))
                val code = json.optInt("code")
                val data = json.optJSONObject("data")
                if (code == 0){
                    val token = data.optString("token")
                    og = token
                }
            }
            og
        }catch (e : Exception){
            ""
        }
    }

}
