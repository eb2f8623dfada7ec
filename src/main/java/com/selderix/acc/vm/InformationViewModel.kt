/*
 * Keeps a list of information entries in LiveData, seeded from a JSON copy cached in SPUtils and
 * refreshed from the server. Construction posts the cached list so observers can get data before
 * any request, and getInformation then overwrites both the cache and the LiveData.
 */
package com.selderix.acc.vm

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.model.InformationParam
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.PrefersUtil

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class InformationViewModel: BaseViewModel() {
    @JvmField
    var informationLiveData = MutableLiveData<List<InformationEntity>?>()

    /**
     * An empty cache or unparsable JSON leaves the LiveData unset; the exception is only printed.
     */
    init {
        val json = SPUtils.getInstance().getString("clash_cache_information", "")
        try {
            if (json!!.isNotEmpty())
                informationLiveData.postValue(EntityUtils.getJsonToList(json, InformationEntity::class.java) as List<InformationEntity>?)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getInformation(entity: InformationParam) {
        // With no bearer token nothing is requested and the current value stays.
        PrefersUtil.bearerAuthToken()?.let {
            requestData(LittleCall.apiService.getInformationList(it, entity),
                object : HttpListener {
                    override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                        try {
                            // A null body becomes the text "null", which JSONObject rejects, so it
                            // lands in the catch.
                            val data = JSONObject(response?.body().toString()).optJSONObject("data")
                            // Without a "data" object, the cache and the LiveData are left as they
                            // were.
                            data?.let {
                                SPUtils.getInstance().put("clash_cache_information", it.toString())
                                informationLiveData.postValue(
                                    EntityUtils.getJsonToList(it.toString(), InformationEntity::class.java) as List<InformationEntity>?)
                            }
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, true)
        }
    }

    fun informationLive(): MutableLiveData<List<InformationEntity>?> {
        return informationLiveData
    }
}
