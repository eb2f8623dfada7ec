package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.repository.UserInfoRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Mirrors repository flows to the UI. StateFlows keep the latest value for new collectors, and
 * SharedFlows carry one-shot results that late collectors never see. All collection and requests
 * run in viewModelScope and stop when the ViewModel is cleared.
 */
class UserInfoViewModel(private val userInfoRepository: UserInfoRepository): ViewModel() {
    private val userNameState = MutableStateFlow("")
    val userNameFlow = userNameState.asStateFlow()

    private var referrerState = MutableStateFlow<ReferrerData?>(null)
    val referrerFlow = referrerState.asStateFlow()

    private var checkoutState = MutableStateFlow<CheckoutData?>(null)
    val checkoutFlow = checkoutState.asStateFlow()

    /**
     * Shared flows here have no replay or buffer, so a value emitted while nothing collects is
     * dropped, and emit suspends until every current collector has taken it.
     */
    private val checkListChannel = MutableSharedFlow<CheckListData?>()
    val checkListFlow = checkListChannel.asSharedFlow()

    private val userInfoState = MutableStateFlow<UserInfoData?>(null)
    val userInfoFlow = userInfoState.asStateFlow()

    private val noticeChannel = MutableSharedFlow<List<NoticeData>?>()
    val noticeFlow = noticeChannel.asSharedFlow()

    private val checkinChannel = MutableSharedFlow<CheckinData?>()
    val checkinFlow = checkinChannel.asSharedFlow()

    private val guestLoginState = MutableStateFlow<Boolean?>(null)
    val guestLoginFlow = guestLoginState.asStateFlow()

    private val userDeviceListChannel = MutableSharedFlow<UserDeviceListData?>(0, 0)
    val userDeviceListFlow = userDeviceListChannel.asSharedFlow()

    private val registerLoadingState = MutableStateFlow(false)
    val registerLoadingFlow = registerLoadingState.asStateFlow()

    private val emailCodeChannel = MutableSharedFlow<CodeEven?>()
    val emailCodeFlow = emailCodeChannel.asSharedFlow()

    private val maidianChannel = MutableSharedFlow<TrackData?>()
    val maidianFlow = maidianChannel.asSharedFlow()

    private val statementChannel = MutableSharedFlow<Boolean?>()
    val statementFlow = statementChannel.asSharedFlow()

    private val deactivateLoadingState = MutableStateFlow(false)
    val deactivateLoadingFlow = deactivateLoadingState.asStateFlow()

    private val resetPasswordChannel = MutableSharedFlow<Boolean?>()
    val resetPasswordFlow = resetPasswordChannel.asSharedFlow()

    private val deviceChannel = MutableSharedFlow<Boolean?>()
    val deviceFlow = deviceChannel.asSharedFlow()

    private val bindReferrerState = MutableStateFlow<BindReferrerData?>(null)
    val bindReferrerFlow = bindReferrerState.asStateFlow()

    private var emailState = MutableStateFlow<CodeEven?>(null)
    val emailFlow = emailState.asStateFlow()

    private val bonusLoadingState = MutableStateFlow(false)
    val bonusLoadingFlow = bonusLoadingState.asStateFlow()

    private val balanceChannel = MutableSharedFlow<UserBalance?>()
    val balanceFlow = balanceChannel.asSharedFlow()

    private val transactionChannel = MutableSharedFlow<UserTransaction?>()
    val transactionFlow = transactionChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            launch { userInfoRepository.referrerFlow.collectLatest { referrerState.value = it } }

            launch { userInfoRepository.checkoutFlow.collectLatest { checkoutState.value = it } }

            // collectLatest cancels a still-suspended emit when a newer value arrives, so a slow
            // collector only gets the latest result.
            launch { userInfoRepository.checkListFlow.collectLatest { checkListChannel.emit(it) } }

            launch { userInfoRepository.checkinFlow.collectLatest { checkinChannel.emit(it) } }

            // A null user_info leaves userNameState unchanged, so the previous name stays until
            // loginOut clears it.
            launch { userInfoRepository.userInfoFlow.collectLatest { userInfoState.value = it
                it?.user_info?.let {userInfo->
                    userNameState.value = userInfo.userName
                }
                    } }

            launch { userInfoRepository.maidianFlow.collectLatest { maidianChannel.emit(it) } }

            launch { userInfoRepository.statementFlow.collectLatest { statementChannel.emit(it) } }

            launch { userInfoRepository.emailCodeFlow.collectLatest { emailCodeChannel.emit(it) } }

            launch { userInfoRepository.resetPasswordFlow.collectLatest { resetPasswordChannel.emit(it) } }

            launch {
                userInfoRepository.noticeFlow.collectLatest {
                    noticeChannel.emit(it)
                }
            }

            launch {
                userInfoRepository.bindReferrerFlow.collectLatest {
                    bindReferrerState.value = it
                }
            }

            launch {
                userInfoRepository.emailFlow.collectLatest {
                    emailState.value = it
                }
            }

            launch { userInfoRepository.balanceFlow.collectLatest { balanceChannel.emit(it) } }
            launch { userInfoRepository.transactionFlow.collectLatest { transactionChannel.emit(it) } }
        }
    }

    fun checkOut(){
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one. Clearing to null first lets a
            // checkout result identical to the last one still reach collectors.
            checkoutState.value = null
            userInfoRepository.checkOut()
        }
    }

    fun clearResetPassword(){
        viewModelScope.launch { userInfoRepository.clearResetPassword() }
    }

    fun connection(deviceId: String,
                emailCode: String,
                email: Int,
                password: Int){
        viewModelScope.launch { userInfoRepository.connect(deviceId, emailCode, email, password) }
    }

    fun deactivate(userName: String,password: String){
        viewModelScope.launch {
            userInfoRepository.deactivate(userName, password) {
                // The flag is true only while the state is Loading. Any other state, success or
                // error, clears it.
                deactivateLoadingState.value = it == RequestState.Loading
            }
        }
    }

    fun deleteDevice(id: Int,device_id: String?){
        viewModelScope.launch {
            userInfoRepository.deleteDevice(id, device_id)
        }
    }

    fun getBonusStatement(entity: DurationBonusParsms){
        viewModelScope.launch {
            // Catches only exceptions that escape getBonusStatement, so a failure ends this
            // coroutine without reaching viewModelScope.
            try {
                userInfoRepository.getBonusStatement(entity) {
                    bonusLoadingState.value = it == RequestState.Loading
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun getCheckList(){
        viewModelScope.launch {
            userInfoRepository.getCheckList()
        }
    }

    fun getCheckin(){
        viewModelScope.launch {
            userInfoRepository.getCheckin()
        }
    }

    fun getEmailCode(targetEmail: String, emailType: String){
        viewModelScope.launch { userInfoRepository.getEmailCode(targetEmail, emailType) }
    }

    fun getMaidian(entity: TrackEvent){
        viewModelScope.launch { userInfoRepository.getMaidian(entity) }
    }

    fun getNotice(){
        viewModelScope.launch {
            try {
                userInfoRepository.getNotice()
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun getUserDeviceList(){
        viewModelScope.launch {
            try {
                userInfoRepository.getUserDeviceList()
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun getUserInfo(){
        viewModelScope.launch { userInfoRepository.getUserInfo() }
    }

    fun guestLogin(){
        viewModelScope.launch {
            // The callback can't suspend, so emits inside it go through separate launches.
            // guestLoginState reads true only during Loading.
            userInfoRepository.guestLogin { state ->
                guestLoginState.value = state == RequestState.Loading
                if (state is RequestState.Error) {
                    // An error also sends false on deviceChannel, the same signal a failed
                    // userLogin sends.
                    viewModelScope.launch { deviceChannel.emit(false) }
                }
            }
        }
    }

    fun loginOut(){
        viewModelScope.launch {
            // The name is cleared before the repository call, so the UI drops it even if logout
            // suspends or fails.
            userNameState.value = ""
            userInfoRepository.loginOut()
        }

    }

    fun register(deviceId: String, emailCode: String, email: String, password: String, referrer_code: String){
        viewModelScope.launch {
            userInfoRepository.register(deviceId, emailCode, email, password, password, referrer_code) {
                registerLoadingState.value = it == RequestState.Loading
            }
        }
    }

    fun resetPassword(deviceId: String, emailCode: String, password: String, userName: String){
        viewModelScope.launch {
            userInfoRepository.resetPassword(deviceId, emailCode, password, userName)
        }
    }

    fun setbindReferrerUser(referrer_code: String){
        viewModelScope.launch {
            userInfoRepository.bindReferrerUser(referrer_code)
        }
    }

    fun userLogin(deviceId: String, emailCode: String, password: String, userName: String){
        viewModelScope.launch {
            // Shares registerLoadingState with register, so both login and registration drive the
            // same loading indicator.
            userInfoRepository.userLogin(deviceId, emailCode, password, userName) { state ->
                if (state == RequestState.Loading) {
                    viewModelScope.launch { registerLoadingState.emit(true) }
                } else {
                    // Clearing the flag and reporting the error run in one coroutine, so loading
                    // is false before deviceChannel emits.
                    viewModelScope.launch {
                        registerLoadingState.emit(false)
                        if (state is RequestState.Error) deviceChannel.emit(false)
                    }
                }
            }
        }
    }

}
