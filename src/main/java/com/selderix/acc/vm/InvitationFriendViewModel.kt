/*
 * Fetches two server lists, invited users and bonus statements, each into its own LiveData. Each
 * method takes the bearer token from PrefersUtil, enqueues a Retrofit call wrapped in LittleCall,
 * parses the body's "data" field with EntityUtils and posts the result from the callback. The two
 * requests share no state and can run in any order. Nothing is cached, and failures leave the
 * current values unchanged.
 */
package com.selderix.acc.vm

import androidx.lifecycle.MutableLiveData

import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.model.GetInvitationUserList
import com.selderix.acc.model.InvitationUserEntity
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.PrefersUtil

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class InvitationFriendViewModel: BaseViewModel() {
    @JvmField
    var balanceStatemenLiveData = MutableLiveData<List<InvitationUserEntity>>()
    @JvmField
    var bonusStatementLiveData = MutableLiveData<List<BonusStatementEntity>>()

    /**
     * Does nothing when there is no bearer token, so the LiveData keeps its last value.
     */
    fun getInvitationUser(entity: GetInvitationUserList) {
        PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.getInvitationUserList(it, entity).enqueue(LittleCall(object :
                HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    try {
                        // optJSONObject yields null when "data" is missing or is not an object;
                        // parse errors are caught and only printed.
                        val data = JSONObject(response?.body().toString()).optJSONObject("data")
                        balanceStatemenLiveData.postValue(EntityUtils.getJsonToList(data.toString(),
                            InvitationUserEntity::class.java) as List<InvitationUserEntity>)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Network failures are ignored, so observers see no change rather than an error.
                override fun onFailed(call: Call<*>, t: Throwable) {} }))
        }
    }

    fun invitationUserLive(): MutableLiveData<List<InvitationUserEntity>> {
        return balanceStatemenLiveData
    }

    /**
     * Same flow as getInvitationUser, but for the duration bonus statement, with its own
     * parameters and LiveData.
     */
    fun getBonusStatement(entity: DurationBonusParsms) {
        PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.getDurationBonusStatement(it, entity).enqueue(LittleCall(object :
                HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    try {
                        val data = JSONObject(response?.body().toString()).optJSONObject("data")
                        bonusStatementLiveData.postValue(EntityUtils.getJsonToList(data.toString(),
                            BonusStatementEntity::class.java) as List<BonusStatementEntity>)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                override fun onFailed(call: Call<*>, t: Throwable) {} }))
        }
    }

    fun bonusStatementLive(): MutableLiveData<List<BonusStatementEntity>> {
        return bonusStatementLiveData
    }
}
