/*
 * Logs users in and publishes each resulting token on loginToken. The init block emits the stored
 * token, if there is one, on a background scope. Both login paths send a device id made from the
 * brand and a fingerprint id that getDeviceId fetches once and caches in deviceId. A token that is
 * received is saved through DataStoreManager before it is emitted, so stored and published values
 * agree.
 */
package com.selderix.acc.repository

import android.os.Build
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.MyApplication
import com.selderix.acc.manager.network.NetRepository
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class UserRepositoryImpl : UserRepository {

    /**
     * With replay 1, a new collector gets the latest token at once, and emit may suspend until
     * slow collectors catch up.
     */
    private val _loginToken = MutableSharedFlow<String?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    override val loginToken = _loginToken.asSharedFlow()

    /**
     * Filled by getDeviceId and reused for later logins.
     */
    private var deviceId: String? = null

    init {
        MyApplication.application.backgroundScope.launch {
            val token = DataStoreManager.getInstance().token.first()
            // An empty stored token emits nothing, so collectors wait for a login.
            if (token.isNotEmpty()) {
                _loginToken.emit(token)
            }
        }
    }

    override suspend fun login(userName: String, password: String, emailCode: String) {
        val brand = Build.BRAND    //品牌
        val params = HashMap<String, String>()
        params["user_name"] = userName
        params["password"] = password
        // The Boolean from getDeviceId is ignored, and the id comes from the field it fills: brand
        // "google" gives "Android-google-" followed by the fingerprint id.
        params["device_id"] = "Android-" + brand + "-" + getDeviceId().let { deviceId }
        params["email_code"] = emailCode;
        // A missing body, data or token gives an empty string, which is emitted but not saved.
        val token = NetRepository.userLogin(params).body()?.data?.token ?: ""
        if (token.isNotEmpty()) DataStoreManager.getInstance().updateToken(token)
        _loginToken.emit(token)
    }

    override suspend fun guestLogin() {
        // This value is emitted when the request throws or answers no token, because the catch
        // block only logs the error.
        var token = "-000001"
        try {
            val brand = Build.BRAND    //品牌
            val params = HashMap<String, String>()
            params["device_id"] = "Android-" + brand + "-" + getDeviceId().let { deviceId }

            if ("ggqd2".isNotEmpty()) {
                params["referrer_code"] = "ggqd2"
            }

            // The token is replaced and saved only when the response holds a token string.
            NetRepository.guestLogin(params).body()?.data?.get("token")?.asString?.let {
                token = it
                DataStoreManager.getInstance().updateToken(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Emitted whether or not the request worked, so collectors always get a value.
        _loginToken.emit(token)
    }

    /**
     * Suspends until the fingerprint library's callback gives an id, then resumes true if it is
     * non-null. When an id is already cached, it resumes true at once without calling the library.
     */
    suspend fun getDeviceId(): Boolean = suspendCancellableCoroutine {
        if (deviceId.isNullOrEmpty()) {
            val fingerprinter = FingerprinterFactory.create(ApplicationService.application)
            fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { result ->
                deviceId = result.deviceId
                if (deviceId != null) {
                    it.resume(true)
                } else {
                    it.resume(false)
                }
            }
        } else {
            if (deviceId != null) {
                it.resume(true)
            } else {
                it.resume(false)
            }
        }
        it.invokeOnCancellation {
            // 取消时无需处理
        }
    }
}
