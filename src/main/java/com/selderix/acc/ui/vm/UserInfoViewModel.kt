/*
 * Forwards user-account actions to UserInfoRepository and mirrors the repository's result flows
 * into flows the UI observes. The init block starts one collector per repository flow in
 * viewModelScope. The MutableStateFlow fields keep their latest value, while the MutableSharedFlow
 * channels have no replay, so only collectors active at emission time get a value. Each action
 * method launches a coroutine that calls the repository, and several pass a callback that turns
 * RequestState into a loading boolean. Results do not come back from these calls but arrive later
 * through the mirrored flows, and userLogin waits for fresh user info before it reports success.
 */
package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.BindPhoneEntity
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.model.CheckEntity
import com.selderix.acc.model.CheckLsitEntity
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.model.UserInfoEntity
import com.selderix.acc.repository.UserInfoRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class UserInfoViewModel(private val userInfoRepository: UserInfoRepository): ViewModel() {
    /**
     * Holds an empty string while no name is known; loginOut resets it, and it is set from
     * user_name only when that field is non-null.
     */
    private val userNameState = MutableStateFlow("")
    val userNameFlow = userNameState.asStateFlow()

    /**
     * Fed from the same repository userInfoStateFlow as userInfoState, so the two always hold the
     * same entity.
     */
    private var referrerState = MutableStateFlow<UserInfoEntity?>(null)
    val referrerFlow = referrerState.asStateFlow()

    private var checkoutState = MutableStateFlow<CheckEntity?>(null)
    val checkoutFlow = checkoutState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value
     * and drops it when nobody collects.
     */
    private val checkListChannel = MutableSharedFlow<CheckLsitEntity?>()
    val checkListFlow = checkListChannel.asSharedFlow()

    private val userInfoState = MutableStateFlow<UserInfoEntity?>(null)
    val userInfoFlow = userInfoState.asStateFlow()

    private val noticeChannel = MutableSharedFlow<List<InformationEntity>?>()
    val noticeFlow = noticeChannel.asSharedFlow()

    private val checkinChannel = MutableSharedFlow<Pair<Int, String>?>()
    val checkinFlow = checkinChannel.asSharedFlow()

    private val guestLoginState = MutableStateFlow<Boolean?>(null)
    val guestLoginFlow = guestLoginState.asStateFlow()

    /**
     * The explicit (0, 0) means no replay and no extra buffer, which is the same as the defaults
     * the other channels use.
     */
    private val userDeviceListChannel = MutableSharedFlow<BindPhoneEntity?>(0, 0)
    val userDeviceListFlow = userDeviceListChannel.asSharedFlow()

    private val registerLoadingState = MutableStateFlow(false)
    val registerLoadingFlow = registerLoadingState.asStateFlow()

    private val emailCodeChannel = MutableSharedFlow<Pair<Int, String>?>()
    val emailCodeFlow = emailCodeChannel.asSharedFlow()

    private val maidianChannel = MutableSharedFlow<Pair<Int, Int>?>()
    val maidianFlow = maidianChannel.asSharedFlow()

    private val statementChannel = MutableSharedFlow<Pair<Int, String>?>()
    val statementFlow = statementChannel.asSharedFlow()

    private val deactivateLoadingState = MutableStateFlow(false)
    val deactivateLoadingFlow = deactivateLoadingState.asStateFlow()

    private val resetPasswordChannel = MutableSharedFlow<Pair<Int, String>?>()
    val resetPasswordFlow = resetPasswordChannel.asSharedFlow()

    private val deviceChannel = MutableSharedFlow<Boolean?>()
    val deviceFlow = deviceChannel.asSharedFlow()

    private val bindReferrerState = MutableStateFlow<Pair<Int, String>?>(null)
    val bindReferrerFlow = bindReferrerState.asStateFlow()

    private var emailState = MutableStateFlow<List<BonusStatementEntity>?>(null)
    val emailFlow = emailState.asStateFlow()

    private val bonusLoadingState = MutableStateFlow(false)
    val bonusLoadingFlow = bonusLoadingState.asStateFlow()

    private val balanceChannel = MutableSharedFlow<Boolean?>()
    val balanceFlow = balanceChannel.asSharedFlow()

    private val transactionChannel = MutableSharedFlow<String?>()
    val transactionFlow = transactionChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the block for the previous value when a new one arrives; a
            // plain assignment never suspends, so every value is stored.
            launch { userInfoRepository.userInfoStateFlow.collectLatest { referrerState.value = it } }

            launch { userInfoRepository.checkinStateFlow.collectLatest { checkoutState.value = it } }

            // Here emit can suspend on a slow collector, so a newer repository value cancels it
            // and the older list is never delivered.
            launch { userInfoRepository.checkListFlow.collectLatest { checkListChannel.emit(it) } }

            // Registration results are delivered to the UI through checkinFlow.
            launch { userInfoRepository.registerResultFlow.collectLatest { checkinChannel.emit(it) } }

            // A null user info is stored as null, but the let skips it, so userNameFlow keeps the
            // previous name.
            launch { userInfoRepository.userInfoStateFlow.collectLatest { userInfoState.value = it
                it?.user_name?.let {userName->
                    userNameState.value = userName
                }
                    } }

            // Results of connection() are delivered through maidianFlow.
            launch { userInfoRepository.connectionResultFlow.collectLatest { maidianChannel.emit(it) } }

            // Results of deactivate() are delivered through statementFlow.
            launch { userInfoRepository.deactivateResultFlow.collectLatest { statementChannel.emit(it) } }

            launch { userInfoRepository.emailCodeFlow.collectLatest { emailCodeChannel.emit(it) } }

            launch { userInfoRepository.resetPasswordStateFlow.collectLatest { resetPasswordChannel.emit(it) } }

            launch { userInfoRepository.userDeviceFlow.collectLatest { userDeviceListChannel.emit(it) } }

            launch {
                userInfoRepository.noticeStateFlow.collectLatest {
                    // Only the data list is forwarded; a null notice and a notice with null data
                    // both emit null.
                    noticeChannel.emit(it?.data)
                }
            }

            launch {
                userInfoRepository.bindReferrerResultFlow.collectLatest {
                    bindReferrerState.value = it
                }
            }

            launch {
                userInfoRepository.bonusStatementStateFlow.collectLatest {
                    emailState.value = it
                }
            }

        }
    }

    fun checkOut(){
        viewModelScope.launch {
            // Clearing locally first lets the UI see null at once, before the repository clears
            // its check-in state and that change flows back through the collector.
            checkoutState.value = null
            userInfoRepository.clearCheckin()
        }
    }

    fun clearResetPassword(){
        viewModelScope.launch { userInfoRepository.clearResetPassword() }
    }

    fun connection(deviceId: String,
                emailCode: String,
                email: Int,
                password: Int){
        viewModelScope.launch { userInfoRepository.connection(deviceId, emailCode, email, password) }
    }

    fun deactivate(userName: String,password: String){
        viewModelScope.launch {
            userInfoRepository.deactivate(userName, password) {
                // Any state other than Loading, including success and error, turns the loading
                // flag off.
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
            // Exceptions thrown by the repository call are caught and printed here, so this
            // coroutine ends quietly instead of failing in viewModelScope.
            try {
                userInfoRepository.getDurationBonusStatement(entity) {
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

    /**
     * Like getBonusStatement, failures are only printed, and any result arrives through
     * noticeFlow.
     */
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
            // The callback sets guestLoginFlow to true only while the request is loading.
            userInfoRepository.guestLogin { state ->
                guestLoginState.value = state == RequestState.Loading
                if (state is RequestState.Error) {
                    // emit is launched in a separate coroutine so the callback itself does not
                    // wait for collectors of deviceFlow.
                    viewModelScope.launch { deviceChannel.emit(false) }
                }
            }
        }
    }

    fun loginOut(){
        viewModelScope.launch {
            // The name is cleared before the repository logout runs, so the UI drops it even if
            // the logout suspends or fails.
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

    fun bindReferrerUser(referrer_code: String){
        viewModelScope.launch {
            userInfoRepository.setbindReferrerUser(referrer_code)
        }
    }

    /**
     * Loading, error and success states are reported through registerLoadingFlow, balanceFlow,
     * deviceFlow and transactionFlow.
     */
    fun userLogin(deviceId: String, emailCode: String, password: String, userName: String){
        viewModelScope.launch {
            userInfoRepository.userLogin(deviceId, emailCode, password, userName) { state ->
                if (state == RequestState.Loading) {
                    // While loading, registerLoadingFlow and balanceFlow both become true.
                    viewModelScope.launch { registerLoadingState.emit(true); balanceChannel.emit(true) }
                } else {
                    viewModelScope.launch {
                        // Every state other than Loading first sets both flags back to false.
                        registerLoadingState.emit(false)
                        balanceChannel.emit(false)
                        if (state is RequestState.Error) {
                            deviceChannel.emit(false)
                            // The error message goes to transactionFlow, where success is reported
                            // as the fixed string Request_Success.
                            transactionChannel.emit(state.errorMsg)
                        }
                        if (state is RequestState.Success) {
                            // The new account's user info (and so its name) is loaded before
                            // success is reported.
                            val userInfo = async(start = CoroutineStart.UNDISPATCHED) {
                                // UNDISPATCHED starts collecting before getUserInfo is called, so
                                // the reply cannot be missed; drop(1) skips the value the flow
                                // already holds, and after 10_000 ms the result is null. A state
                                // flow skips a value equal to its current one, so reloading
                                // identical info would run into that timeout.
                                withTimeoutOrNull(10_000) { userInfoRepository.userInfoStateFlow.drop(1).first() }
                            }
                            userInfoRepository.getUserInfo()
                            // On timeout or a null user_name the previous name is kept, and
                            // success is still reported.
                            userInfo.await()?.user_name?.let { userNameState.value = it }
                            // Emitted last, so collectors reacting to success already see the new
                            // name in userNameFlow.
                            transactionChannel.emit("Request_Success")
                        }
                    }
                }
            }
        }
    }

}
