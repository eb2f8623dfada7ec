/*
 * Sends a referrer code to the server to bind the current user to a referrer. Only the response's
 * numeric "code" is reported, as a string, through inputInvitationLiveData.
 */
package com.selderix.acc.vm

import androidx.lifecycle.MutableLiveData

import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.util.PrefersUtil

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class InvitationViewModel: BaseViewModel() {
    @JvmField
    var inputInvitationLiveData = MutableLiveData<String>()

    fun bindCode(referrer_code: String) {
        // The code travels as a one-entry map under the "referrer_code" key.
        val map = HashMap<String, String>()
        map["referrer_code"] = referrer_code
        PrefersUtil.bearerAuthToken()?.let {
            LittleCall.apiService.bindReferrerUser(it, map).enqueue(LittleCall(object :
                HttpListener {
                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    try {
                        // optInt gives 0 when "code" is absent, so such a reply is posted as "0".
                        val code = JSONObject(response?.body().toString()).optInt("code")
                        inputInvitationLiveData.postValue("$code")
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Failed requests post nothing, leaving the last result in place.
                override fun onFailed(call: Call<*>, t: Throwable) {} }))
        }
    }

    fun inputInvitationLive(): MutableLiveData<String> {
        return inputInvitationLiveData
    }
}
