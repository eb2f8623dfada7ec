/*
 * Declares the account contract as flows plus suspend calls. Each StateFlow hands its current
 * value to a new collector at once, while each SharedFlow delivers emissions to whoever is
 * collecting when they are sent. Every suspend function returns Unit, so callers learn outcomes
 * from these flows or, for the five that take one, from a RequestState callback.
 */
package com.selderix.acc.repository

import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.BindPhoneEntity
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.model.CheckEntity
import com.selderix.acc.model.CheckLsitEntity
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.model.InformationBean
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.model.UserInfoEntity
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Account, check-in, notice, referral and tracking calls. StateFlows keep the latest value;
 * SharedFlows carry one result per request.
 */
interface UserInfoRepository {
    val tokenStateFlow: StateFlow<String>
    /**
     * Nullable so it can hold no user. A StateFlow skips a value equal to the one it holds, so
     * setting an equal entity again does not reach collectors.
     */
    val userInfoStateFlow: StateFlow<UserInfoEntity?>
    val checkinStateFlow: StateFlow<CheckEntity?>
    val registerResultFlow: SharedFlow<Pair<Int, String>>
    val connectionResultFlow: SharedFlow<Pair<Int, Int>>
    val checkListFlow: SharedFlow<CheckLsitEntity>
    val bindReferrerResultFlow: SharedFlow<Pair<Int, String>>
    val deactivateResultFlow: SharedFlow<Pair<Int, String>>
    val userDeviceFlow: SharedFlow<BindPhoneEntity?>
    val deleteDeviceResultFlow: SharedFlow<Pair<Int, String>>
    val noticeStateFlow: StateFlow<InformationBean?>
    val bonusStatementStateFlow: StateFlow<List<BonusStatementEntity>?>
    val emailCodeFlow: SharedFlow<Pair<Int, String>>
    /**
     * This is a nullable StateFlow, not a SharedFlow like the other Pair results, so it keeps its
     * latest pair for later collectors and can hold null for no result.
     */
    val resetPasswordStateFlow: StateFlow<Pair<Int, String>?>

    suspend fun guestLogin(callback: (RequestState) -> Unit)
    /**
     * referrer_code keeps its snake_case spelling, so callers using named arguments must write it
     * that way.
     */
    suspend fun register(device: String, code: String, name: String, psw: String, repsw: String, referrer_code: String, callback: (RequestState) -> Unit)
    suspend fun userLogin(device: String, code: String, psw: String, name: String, callback: (RequestState) -> Unit)
    suspend fun getEmailCode(email: String, type: String)
    suspend fun resetPassword(device: String, code: String, psw: String, name: String)
    suspend fun getUserInfo()
    suspend fun getCheckin()
    suspend fun getCheckList()
    suspend fun getNotice()
    suspend fun getDurationBonusStatement(parsms: DurationBonusParsms, callback: (RequestState) -> Unit)
    suspend fun getUserDeviceList()
    suspend fun deleteDevice(id: Int, deviceId: String?)
    suspend fun loginOut()
    suspend fun clearResetPassword()
    suspend fun clearCheckin()
    suspend fun deactivate(username: String, password: String, callback: (RequestState) -> Unit)
    suspend fun setbindReferrerUser(code: String)
    suspend fun connection(type: String, level: String, pageNum: Int, pageSize: Int)
    suspend fun getMaidian(trackEvent: TrackEvent)
    suspend fun getServiceList()
}
