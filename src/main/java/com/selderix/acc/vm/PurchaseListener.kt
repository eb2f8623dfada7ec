/*
 * Feeds purchase responses into the purchase channel. It sends one parsed PurchaseBean, or null
 * for an empty body, then closes the channel; a failed request closes it with the Throwable, so
 * collectors get that error.
 */
package com.selderix.acc.vm

import com.selderix.acc.factory.HttpListener
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.util.EntityUtils
import com.google.gson.JsonObject

import kotlinx.coroutines.channels.ProducerScope

import retrofit2.Call
import retrofit2.Response

class PurchaseListener(private val scope: ProducerScope<PurchaseBean?>) : HttpListener {
    override fun onStart() {
        super.onStart()
    }

    override fun onSucceed(call: Call<*>?, response: Response<*>?) {
        val data: PurchaseBean? = if (response?.body() as JsonObject? != null) {
            EntityUtils.getJsonToBean(response?.body().toString(), PurchaseBean::class.java) as PurchaseBean?
        } else {
            null
        }
        // trySend comes before close because a closed channel rejects sends.
        scope.trySend(data)
        scope.close()
    }

    override fun onFailed(call: Call<*>, t: Throwable) {
        scope.close(t)
    }
}
