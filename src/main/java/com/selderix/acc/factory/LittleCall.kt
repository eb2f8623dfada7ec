package com.selderix.acc.factory

import com.google.gson.JsonObject
import com.selderix.acc.model.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the model.ApiService calls: every answer goes to the HttpListener's
 * onSucceed, every transport failure to its onFailed.
 */
class LittleCall(private val listener: HttpListener) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        listener.onSucceed(call, response)
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        listener.onFailed(call, t)
    }

    companion object {
        /**
         * The one model.ApiService instance (NetworkApi), shared by every caller.
         */
        val apiService: ApiService
            get() = com.selderix.acc.model.apiService

        @JvmName("obtainApiService")
        fun getApiService(): ApiService = apiService
    }
}
