/*
 * Runs the account side of the app: it turns guest and email login, registration, password reset,
 * check-in, notices, bonus statements, devices, referral binding and connection counts into
 * NetRepository requests and publishes what comes back. Results go out in three ways: lasting
 * values into StateFlows, one-shot results into SharedFlows, and the progress of some calls
 * through a RequestState callback. A login writes the token to DataStoreManager, KeyValueStore and
 * the token StateFlow. The calls that need a token read it back from KeyValueStore and return
 * early when it is empty, so they do nothing until a login has finished. Building an instance
 * starts three coroutines on ApplicationService's background scope.
 */
package com.selderix.acc.repository

import android.os.Build
import android.widget.Toast

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.manager.UserInfoManager
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.BindPhoneEntity
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.model.CheckDevice
import com.selderix.acc.model.CheckEntity
import com.selderix.acc.model.CheckLsitEntity
import com.selderix.acc.model.DeleteDevice
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.model.GetInvitationUserList
import com.selderix.acc.model.InformationBean
import com.selderix.acc.model.InformationParam
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.model.UserInfoEntity
import com.selderix.acc.util.KeyValueStore
import com.selderix.acc.util.sse.SseEventUtils
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import com.selderix.base.LocalLogUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class UserInfoRepositoryImpl : UserInfoRepository {
    // 内部的数据状态容器
    private val _tokenState = MutableStateFlow("")
    override val tokenStateFlow = _tokenState.asStateFlow()
    /**
     * Gives code in the same module the writable flow, so a write made through it changes only the
     * in-memory token and not the copies in DataStoreManager or KeyValueStore.
     */
    internal val tokenState get() = _tokenState

    /**
     * Stays null until getUserInfo either succeeds or gets code 40101.
     */
    private val _userInfoState = MutableStateFlow<UserInfoEntity?>(null)
    override val userInfoStateFlow = _userInfoState.asStateFlow()

    private val _checkinState = MutableStateFlow<CheckEntity?>(null)
    override val checkinStateFlow = _checkinState.asStateFlow()

    /**
     * Public but not part of the interface, with an untyped element list; getServiceList fills it.
     */
    private val _serviceListState = MutableStateFlow<List<*>?>(null)
    val serviceListStateFlow = _serviceListState.asStateFlow()

    // 用于发送一次性事件，如注册结果
    private val _registerResultEvents = MutableSharedFlow<Pair<Int, String>>()
    /**
     * These SharedFlows are built with no replay and no buffer. A value emitted while nobody
     * collects is dropped, so a screen must already be collecting before it starts the call whose
     * result it needs.
     */
    override val registerResultFlow = _registerResultEvents.asSharedFlow()

    private val _connectionResultEvents = MutableSharedFlow<Pair<Int, Int>>()
    override val connectionResultFlow = _connectionResultEvents.asSharedFlow()

    // 用于发送一次性事件
    private val _checkListEvents = MutableSharedFlow<CheckLsitEntity>()
    override val checkListFlow = _checkListEvents.asSharedFlow()

    private val _bindReferrerResultEvents = MutableSharedFlow<Pair<Int, String>>()
    override val bindReferrerResultFlow = _bindReferrerResultEvents.asSharedFlow()

    // 用于发送一次性事件
    private val _deactivateResultEvents = MutableSharedFlow<Pair<Int, String>>()
    override val deactivateResultFlow = _deactivateResultEvents.asSharedFlow()

    // 用于发送一次性事件
    private val _userDeviceEvents = MutableSharedFlow<BindPhoneEntity?>()
    override val userDeviceFlow = _userDeviceEvents.asSharedFlow()

    // 用于发送一次性事件
    private val _deleteDeviceResultEvents = MutableSharedFlow<Pair<Int, String>>()
    override val deleteDeviceResultFlow = _deleteDeviceResultEvents.asSharedFlow()

    private val _noticeState = MutableStateFlow<InformationBean?>(null)
    override val noticeStateFlow = _noticeState.asStateFlow()

    private val _bonusStatementState = MutableStateFlow<List<BonusStatementEntity>?>(null)
    /**
     * Null until a bonus statement request succeeds, and null again when a success body has no
     * inner list.
     */
    override val bonusStatementStateFlow = _bonusStatementState.asStateFlow()
    internal val sseEventUtils = SseEventUtils()

    // 用于发送一次性事件
    private val _emailCodeEvents = MutableSharedFlow<Pair<Int,String>>()
    override val emailCodeFlow: SharedFlow<Pair<Int,String>> = _emailCodeEvents.asSharedFlow()

    // 内部的数据状态容器
    private val _resetPasswordState = MutableStateFlow<Pair<Int,String>?>(null)
    /**
     * StateFlow skips a value equal to the current one, and Pair compares by content. A second
     * reset that returns the same (code, msg) would not reach collectors unless clearResetPassword
     * sets null in between.
     */
    override val resetPasswordStateFlow: StateFlow<Pair<Int,String>?> = _resetPasswordState.asStateFlow()


    /**
     * Each new instance launches these three coroutines again on the shared background scope, so
     * building a second repository runs a second set of collectors.
     */
    init {

        ApplicationService.backgroundScope.launch {
            // The inner launch is a child of the outer coroutine, so the outer one finishes only
            // when the task finishes.
            launch {
                backgroundTask1(this@UserInfoRepositoryImpl)
            }
        }
        ApplicationService.backgroundScope.launch {
            launch {
                backgroundTask2(this@UserInfoRepositoryImpl)
            }
        }
        ApplicationService.backgroundScope.launch {
            backgroundTask3()
        }
    }


    private suspend fun backgroundTask1(repository: UserInfoRepositoryImpl) {
        repository.collectTokenState()
    }

    private suspend fun backgroundTask2(repository: UserInfoRepositoryImpl) {
        repository.observeUserinfoUpdate()
    }

    private suspend fun backgroundTask3() {
        observeExhaustedTime()
    }

    /**
     * Reports Loading first, then exactly one of Success or Error. The early returns set reported
     * so that the finally block adds nothing, and every other outcome is settled in finally from
     * whether a token was stored.
     */
    override suspend fun guestLogin(callback: (RequestState) -> Unit) {
        callback(RequestState.Loading)

        // Both start out empty and unset, so an exception thrown before the token is assigned ends
        // up as Error("") in finally.
        var token: String? = ""
        var reported = false
        try {
            // 使用 application Context 初始化 FingerprintJS
            val fpjs = FingerprinterFactory.create(
                ApplicationService.getApplication()
            )
            // with(UserInfoManager) brings its getDeviceIdSuspend extension into scope, and the
            // call suspends until FingerprintJS returns the version 5 device id.
            val deviceInfo = with(UserInfoManager) { fpjs.getDeviceIdSuspend(Fingerprinter.Version.V_5) }
            val deviceId = deviceInfo.deviceId

            val brand = Build.BRAND
            val map = HashMap<String, String>()
            // For example, brand "google" with device id "abc" gives "Android-google-abc".
            map["device_id"] = "Android-$brand-$deviceId"
            //邀请码判断
            val code = "jdop"
            // code is a fixed non-empty literal, so referrer_code is sent with that value on every
            // guest login.
            if (code.isNotEmpty())
                map["referrer_code"] = code
            // The bare id is stored without the "Android-brand-" prefix that the request uses.
            KeyValueStore.putString("device_id", deviceId)
            //初始SP存储渠道
            val google_type: String = SPUtils.getInstance().getString("google_type", "")
            // A non-Organic value must contain "&". The result is the key of the second "&" part.
            // Example: "Organic&x=1" gives "Organic", and "a=1&b=2" gives "b". Without "&" no
            // sub_channel is sent.
            if (google_type != "" && google_type != "google-play") {
                val chan_spilt =
                    if (google_type.split("&")[0] == "Organic") "Organic" else google_type.split("&").getOrNull(1)?.split(
                        "="
                    )?.get(0)
                LocalLogUtils.e("youke-sub", "渠道结果$google_type")
                if (chan_spilt != null) map["sub_channel"]=chan_spilt
            }
            val retrofitResult =NetRepository.guestLogin(map)
            if (retrofitResult.isSuccessful) {
                val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
                val code_res = jsonObject.optInt("code")
                if (code_res == 0) {
                    val res_data = jsonObject.optJSONObject("data")
                    // This is reached only on HTTP success with body code 0, and the token comes
                    // from data.token. An empty string stored here still counts as failure in
                    // finally.
                    token = res_data.optString("token")
                    // All three copies are written before the flow is set, so collectors of
                    // tokenStateFlow that read KeyValueStore find the new token there.
                    DataStoreManager.getInstance().updateToken(token)
                    KeyValueStore.putString("token", token)
                    ApplicationService.yamlString = ""
                    _tokenState.value=token
                    LocalLogUtils.e("userinfo","_tokenData set:${_tokenState.value.isNotEmpty()}")
                }else {
                    // Marks the error as already reported so that finally does not send a second
                    // Error.
                    reported = true
                    callback(RequestState.Error("出错了",code_res))
                    return
                }
            }else
            {
                reported = true
                callback(RequestState.Error("不通",100))
                return
            }
        } catch (e: Exception) {
            // The exception is swallowed here. finally then reports Success if a token had already
            // been set, or otherwise Error("").
            e.printStackTrace()
        } finally {
            // Success is sent from here, after every store has been written and the try block has
            // finished.
            if (!token.isNullOrEmpty()) {
                callback(RequestState.Success())
            }
            else if (!reported) {
                callback(RequestState.Error(""))
            }
        }
    }
    //注册
    override suspend fun register(device:String,code:String,name:String,psw:String,repsw:String,referrer_code:String,callback: (RequestState) -> Unit) {
        // Unlike guestLogin, this method has no try/catch, so a network or parsing exception
        // reaches the caller after Loading, and no event and no final callback are sent.
        callback(RequestState.Loading)
        val brand = Build.BRAND
        val map = HashMap<String, String>()
        map["device_id"] = "Android-$brand-$device"
        // Uses the email code parameter, because the local code declared below does not exist yet
        // at this point.
        map["email_code"] = code
        map["password"] = psw
        map["re_password"] = repsw
        //邀请码判断
        val code = "jdop"
        if (code.isEmpty())
            map["referrer_code"] = referrer_code
        else
            map["referrer_code"]="jdop"
        map["user_name"] = name
        //初始SP存储渠道
        val google_type:String = SPUtils.getInstance().getString("google_type", "")
        // Same parsing as in guestLogin, but nothing catches here. A non-Organic value without "&"
        // sends no sub_channel.
        if (google_type != "" && google_type !="google-play") {
            val chan_spilt = if (google_type.split("&")[0] == "Organic") "Organic" else google_type.split("&").getOrNull(1)?.split("=")?.get(0)
            if (chan_spilt != null) {
                LocalLogUtils.e("Referrer","渠道结果$chan_spilt")
                map["sub_channel"] = chan_spilt
            }
        }
        val retrofitResult = NetRepository.register(map)
        if (retrofitResult.isSuccessful) {
            val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
            // Shadows again, this time with the response's business code. A non-zero value goes to
            // the error branch even when HTTP succeeded.
            val code = jsonObject.optInt("code")
            if (code != 0) {
                val message = jsonObject.optString("msg") ?: "网络请求失败"
                // 发送注册结果事件
                _registerResultEvents.emit(Pair(code, message))
                callback(RequestState.Error(""))
                return
            } else {
                // 发送注册结果事件
                _registerResultEvents.emit(Pair(code, "注册成功"))
                callback(RequestState.Success())
            }
        } else {
            // An HTTP failure emits no register event, so only the callback reports it.
            callback(RequestState.Error("网络请求失败"))
        }
    }

    /**
     * Reads the token from the typed body instead of through JSONObject. Each path ends with one
     * Error or Success after Loading, and exceptions become Error("").
     */
    override suspend fun userLogin(device:String,code:String,psw:String,name:String, callback: (RequestState) -> Unit) {
        try {
            callback(RequestState.Loading)
            val brand = Build.BRAND
            val map = HashMap<String, String>()
            map["device_id"] = "Android-$brand-$device"
            map["email_code"] = code
            map["password"] = psw
            map["user_name"] = name
            val retrofitResult =NetRepository.userLogin(map)
            LocalLogUtils.e("UserInfoRepositoryImpl","UserInfoRepositoryImpl response.code():${retrofitResult.code()}")
            if (retrofitResult.isSuccessful) {
                val response = retrofitResult.body()
                if(response?.code==0){
                    val token = response.data?.token

                    // A code of 0 with a missing or empty token still counts as failure, and
                    // nothing is stored.
                    if(token==null||token.isEmpty()){
                        callback(RequestState.Error(""))
                        return
                    }else{
                        DataStoreManager.getInstance().updateToken(token)
                        KeyValueStore.putString("token", token)
                        ApplicationService.yamlString = ""
                        _tokenState.value=token
                        // The token is published and then the method waits 50 ms, so Success
                        // reaches the callback only after that pause.
                        delay(50)
                        callback(RequestState.Success())
                    }
                }else{
                    // Passes the server msg through, or an empty message when there is no body.
                    callback(RequestState.Error(response?.msg ?: ""))
                }
            } else {
                callback(RequestState.Error(""))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(RequestState.Error(""))
        }
    }

    /**
     * Reports only through emailCodeFlow. A successful HTTP response with no body emits -1 and the
     * fallback text, and an HTTP failure emits nothing.
     */
    override suspend fun getEmailCode(email: String, type: String) {
        val map = HashMap<String, String>()
        map["target_email"] = email
        map["email_type"] = type
        val retrofitResult =NetRepository.getEmailCode(map)
        if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            _emailCodeEvents.emit(Pair(response?.code ?: -1, response?.msg ?: "网络请求失败"))
        } else {
            return
        }
    }

    /**
     * Puts the outcome into resetPasswordStateFlow instead of an event, so the last result stays
     * until clearResetPassword. An HTTP failure leaves the previous value in place.
     */
    override suspend fun resetPassword(device:String,code:String,psw:String,name:String) {
        val brand = Build.BRAND
        val map = HashMap<String, String>()
        map["device_id"] = "Android-$brand-$device"
        map["email_code"] = code
        map["password"] = psw
        map["user_name"] = name
        val retrofitResult =NetRepository.resetPassword(map)
        if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            _resetPasswordState.value=Pair(response?.code ?: -1, response?.msg ?: "网络请求失败")
        } else {
            return
        }
    }

    /*
    * 获取用户信息
    * */
    override suspend fun getUserInfo() {
        // Launches on the background scope and returns at once, so a caller that awaits this
        // suspend function does not wait for the user info. Only JSONException is caught inside.
        ApplicationService.backgroundScope.launch {
            try {
                val token = KeyValueStore.getString("token")
                if (token.isNullOrEmpty()) {
                    return@launch
                }
                val retrofitResult = NetRepository.getUserInfo(token)
                // There is no isSuccessful check here, so an unsuccessful response is parsed from
                // a missing body.
                val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
                val code = jsonObject.optInt("code")
                val message = jsonObject.optString("msg")

                if (code == 0) {
                    val data = jsonObject.optString("data")
                    val userInfoEntity = GsonUtils.fromJson(
                        data,
                        UserInfoEntity::class.java
                    )
                    // The parsed entity is cached as JSON under user_info before it is published.
                    KeyValueStore.putString("user_info", GsonUtils.toJson(userInfoEntity))
                    _userInfoState.value = userInfoEntity
                } else {
                    if (code == 40101) {
                        // code 为 40101 时，更新 _userInfoState
                        val userInfoEntity = UserInfoEntity()
                        userInfoEntity.id = code
                        _userInfoState.value = userInfoEntity
                    } else if (message.isNotEmpty()) {
                        // Any other non-zero code with a message is shown as a short Toast, and
                        // the state is left unchanged.
                        Toast.makeText(ApplicationService.getApplication(), message, Toast.LENGTH_SHORT).show()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /*
    * 获取签到信息
    * */
    override suspend fun getCheckin() {
        // Like getUserInfo, this runs detached on the background scope. Every response that
        // completes HTTP publishes some CheckEntity, so the UI always gets a result after a
        // request is sent with a token.
        ApplicationService.backgroundScope.launch {
            try {
                val token = KeyValueStore.getString("token")
                if (token.isNullOrEmpty()) {
                    return@launch
                }
                val retrofitResult = NetRepository.getCheckin(token)
                if (retrofitResult.isSuccessful) {
                    val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
                    val code = jsonObject.optInt("code")
                    val message = jsonObject.optString("msg")
                    if (code == 0) {
                        val data = jsonObject.optString("data")
                        val checkEntity = GsonUtils.fromJson(
                            data,
                            CheckEntity::class.java
                        )
                        _checkinState.value = checkEntity
                    } else {
                            // A non-zero business code is turned into a local failure entity:
                            // duration_val 1, is_win false, and a fixed message.
                            val res=CheckEntity()
                        res.duration_val=1
                        res.is_win=false
                        res.message="抽奖太频繁，请稍后再试"
                        _checkinState.value = res
                    }
                }else{
                    // HTTP failure gives the same kind of entity with a different fixed message,
                    // so collectors cannot tell the two cases apart by the other fields.
                    val res=CheckEntity()
                    res.duration_val=1
                    res.is_win=false
                    res.message="网络异常，请检查网络"
                    _checkinState.value = res
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /*
    * 签到记录
    * */
    override suspend fun getCheckList() {
        // The result goes only to checkListFlow, and only for code 0. Other codes and failed
        // parses emit nothing.
        ApplicationService.backgroundScope.launch {
            try {
                val token = KeyValueStore.getString("token")
                if (token.isNullOrEmpty()) {
                    return@launch
                }
                // The request body is a CheckDevice built with its default values.
                val wpDevice= CheckDevice()
                val retrofitResult = NetRepository.getCheckList(token,wpDevice)
                val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
                val code = jsonObject.optInt("code")
                val message = jsonObject.optString("msg")
                if (code == 0) {
                    val data = jsonObject.optString("data")
                    val checkLsitEntity = GsonUtils.fromJson(
                        data,
                        CheckLsitEntity::class.java
                    )
                    // 发送签到记录事件
                    _checkListEvents.emit(checkLsitEntity)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

    /*
    * 获取邀请用户列表
    * */
    suspend fun getInvitationUserList(pageNum: Int) {
        // Asks for one page of the user table, up to 100 rows, newest id first.
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        val mParam = GetInvitationUserList()
        val mPagination = GetInvitationUserList.PaginationBean()
        mPagination.page_num = pageNum
        mPagination.page_size = 100
        mPagination.order_by = "id DESC"
        mParam.pagination = mPagination
        mParam.table_name = "user"
        val retrofitResult = NetRepository.getInvitationUserList(token,mParam)
    }

    /*
    * 获取公告数据
    * */
    override suspend fun getNotice() {
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        // Only the first page of notices is fetched, with the filters that buildNoticeParam sets.
        val mParam = buildNoticeParam(1)
        val retrofitResult = NetRepository.getInformation(token, mParam)
        if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            // A body without data publishes null, while an HTTP failure keeps the previous notice.
            _noticeState.value = response?.data
        }
    }

    /*
    * 收益流水
    * */
    @Throws(JSONException::class)
    override suspend fun getDurationBonusStatement(parsms: DurationBonusParsms, callback: (RequestState) -> Unit) {
        // A missing token is reported as Error("") instead of a silent return. The list goes out
        // through bonusStatementStateFlow and the outcome through the callback.
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            callback(RequestState.Error(""))
            return
        }
        val retrofitResult = NetRepository.getDurationBonusStatement(token,parsms)
        if (retrofitResult.isSuccessful) {
            val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
            val code = jsonObject.optInt("code")
            if (code == 0) {
                val data = jsonObject.optJSONObject("data")
                val incomeListArray = data!!.optJSONArray("data")

                // The list is parsed from the inner "data" array, only when the outer "data" object holds an
                // inner "data" array. Example: {"code":0,"data":{"data":[]}} is parsed, while
                // {"code":0,"data":{}} publishes null. A missing outer "data" makes data!! throw.
                val bonusStatementEntity = if (incomeListArray != null) {
                    val jsonString = incomeListArray.toString()
                    val mgetBonusStatement = GsonUtils.fromJson<List<BonusStatementEntity>>(
                        jsonString,
                        GsonUtils.getListType(BonusStatementEntity::class.java)
                    )
                    mgetBonusStatement
                } else {
                    null
                }
                _bonusStatementState.value = bonusStatementEntity
                callback(RequestState.Success())
            } else {
                // The business code is passed along with an empty message.
                callback(RequestState.Error("", code))
            }
        } else {
            callback(RequestState.Error("网络请求失败"))
        }
    }

    /*
    * 获取用户绑定的设备信息
    * */
    override suspend fun getUserDeviceList() {
        // Emits the data field as it is, so collectors of userDeviceFlow get null when the body or
        // its data is missing. An HTTP failure or a missing token emits nothing.
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        val retrofitResult = NetRepository.getUserDeviceList(token)
      if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            val data = response?.data
            _userDeviceEvents.emit(data)
      }
    }

    /*
    * 删除设备
    * */
    override suspend fun deleteDevice(id: Int, deviceId: String?) {
        // Sends the record id and device id together. Only an HTTP success emits to
        // deleteDeviceResultFlow, with a fixed success text for code 0 or the server msg
        // otherwise.
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        val wpDevice = DeleteDevice()
        wpDevice.id=id
        wpDevice.device_id=deviceId
        val retrofitResult = NetRepository.deleteDevice(token,wpDevice)
        if (retrofitResult.isSuccessful) {
            val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
            val code = jsonObject.optInt("code")
            if (code != 0) {
                _deleteDeviceResultEvents.emit(Pair(code, jsonObject.optString("msg") ?: "网络请求失败"))
            } else {
                _deleteDeviceResultEvents.emit(Pair(code, "删除设备成功"))
            }
        }
    }


    /*
    * 退出登录
    * */
    override suspend fun loginOut() {
        // Clears all three copies of the token. Later token-based calls read KeyValueStore, find
        // it empty and return without a request.
        _tokenState.value=""
        DataStoreManager.getInstance().updateToken("")
        KeyValueStore.putString("token", "")
    }


    /**
     * Setting null lets a later identical reset result be seen again by collectors.
     */
    override suspend fun clearResetPassword() {
         _resetPasswordState.value=null
    }

    /**
     * Resetting to null lets a later getCheckin be seen by collectors even when its entity would
     * otherwise replace an equal one.
     */
    override suspend fun clearCheckin() {
        _checkinState.value = null
    }

    /*
     * 注销
     * */
    override suspend fun deactivate(username: String, password: String, callback: (RequestState) -> Unit) {
        // Needs no stored token, because the request carries user_name and password.
        callback(RequestState.Loading)
        val params = HashMap<String, String>()
        params["user_name"] = username
        params["password"] = password

        val retrofitResult = NetRepository.deactivate(params)

        if (retrofitResult.isSuccessful) {
            val jsonObject = JSONObject(GsonUtils.toJson(retrofitResult.body()))
            val code = jsonObject.optInt("code")
            if (code != 0) {
                val message = jsonObject.optString("msg")?:"网络请求失败"
                // 发送注销结果事件
                _deactivateResultEvents.emit(Pair(code, message))
                // The detailed message goes only through deactivateResultFlow, and the callback
                // carries an empty Error.
                callback(RequestState.Error(""))
                return
            } else {
                // 发送注销结果事件
                _deactivateResultEvents.emit(Pair(code, "注销成功"))
                callback(RequestState.Success())
            }
        } else {
            callback(RequestState.Error("网络请求失败"))
        }
    }

    /*
     * 绑定邀请码
     * */
    override suspend fun setbindReferrerUser(code: String) {
        // Reports only through bindReferrerResultFlow. A missing token or an HTTP failure emits
        // nothing.
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        val wpInvitationCode = HashMap<String, String>()
        wpInvitationCode["referrer_code"] = code
        val retrofitResult = NetRepository.bindReferrerUser(token,wpInvitationCode)

        if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            val jsonObject = JSONObject(GsonUtils.toJson(response))
            // Shadows the code parameter after it has been sent, so from here on code is the
            // server result.
            val code = jsonObject.optInt("code")
            if (code != 0) {
                val message = jsonObject.optString("msg") ?: "网络请求失败"
                // 发送绑定结果事件
                _bindReferrerResultEvents.emit(Pair(code, message))
                return
            } else {
                // 发送绑定结果事件
                _bindReferrerResultEvents.emit(Pair(code, "绑定成功"))
            }
        }
    }

    override suspend fun connection(
        type: String,
        level: String,
        pageNum: Int,
        pageSize: Int
    ) {
        // KeyValueStore.getInt is read for user_id without a check, so its default value is sent
        // when nothing is stored.
        val userId = KeyValueStore.getInt("user_id")
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        // The request is sent with fixed arguments: "connection", "connect_click", page 1 and size
        // 30.
        val retrofitResult = NetRepository.connection(token,"connection","connect_click",userId,1,30)

        if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            val jsonObject = JSONObject(GsonUtils.toJson(response))
            val code = jsonObject.optInt("code")
            val data = jsonObject.optString("data")
            // data is parsed only for code 0. A success body whose "data" is not a JSON object
            // throws JSONException here, and no event is emitted.
            val jsonObjectData = if (code == 0) JSONObject(data) else null
            // Example: {"code":0,"data":{"total":7}} emits (0, 7), and a data object without total
            // emits (0, 0).
            val total = jsonObjectData?.optInt("total") ?: 0
            if (code != 0) {
                // 发送连接结果事件
                _connectionResultEvents.emit(Pair(code, 0))
                return
            } else {
                // 发送连接结果事件

                _connectionResultEvents.emit(Pair(code, total))
            }
        }
    }

    /*
     * 埋点
     * */
    override suspend fun getMaidian(trackEvent: TrackEvent) {
        // Runs detached on the background scope, so the caller neither waits for nor sees the
        // result of sending the track event.
        ApplicationService.backgroundScope.launch {
            sendMaidian(trackEvent)
        }
    }

    /*
     * 服务列表
     * */
    override suspend fun getServiceList() {
        // Publishes and caches the list only when the body has data. Otherwise both the state and
        // the cached service_list stay as they were.
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) {
            return
        }
        val retrofitResult = NetRepository.getCusServiceList(token)
        if (retrofitResult.isSuccessful) {
            val response = retrofitResult.body()
            val data = response?.data
            if (data != null) {
                // The cache is written before the flow, so a collector that reads service_list
                // gets the new list.
                KeyValueStore.putString("service_list", GsonUtils.toJson(data))
                _serviceListState.value = data
            }
        }
    }

    /**
     * Builds the article query used by getNotice: the given page, up to 100 rows, an empty
     * order_by, and two field filters.
     */
    fun buildNoticeParam(
        pageNum: Int
    ): InformationParam {
        val paramList = ArrayList<InformationParam.FieldParamsListBean>()
        val mParam = InformationParam()
        mParam.table_name = "article"

        val mPagination = InformationParam.PaginationBean()
        mPagination.order_by = ""
        mPagination.page_num = pageNum
        mPagination.page_size = 100
        mParam.pagination = mPagination

        paramList.clear()
        val mField1 = InformationParam.FieldParamsListBean()
        // First filter: status equals "1", with no joining operator because nothing comes before
        // it.
        mField1.condition = "="
        mField1.condition_value = "1"
        mField1.field = "status"
        mField1.field_type = ""
        mField1.operator = ""
        paramList.add(mField1)

        // Second filter: type equals "notice", joined to the first with AND, so only active
        // notices match.
        val mField2 = InformationParam.FieldParamsListBean()
        mField2.condition = "="
        mField2.condition_value = "notice"
        mField2.field = "type"
        mField2.field_type = ""
        mField2.operator = "AND"
        paramList.add(mField2)

        mParam.field_params_list = paramList
        return mParam
    }
}
