/*
 * Base of the request-making view models. requestData tells the listener it is starting, then
 * enqueues the Retrofit call with a LittleCall built from that listener.
 */
package com.selderix.acc.vm

import androidx.lifecycle.ViewModel
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.google.gson.JsonObject
import retrofit2.Call

open class BaseViewModel : ViewModel() {

    fun requestData(call: Call<JsonObject>, listener: HttpListener, showLoading: Boolean) {
        listener.onStart()
        call.enqueue(LittleCall(listener))
    }
}
