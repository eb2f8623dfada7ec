/*
 * Bridges request callbacks into the preCreateOrder channel. On success the JSON body is parsed
 * into one CreateOrderEntity and the flow ends; on failure the flow ends with the error.
 */
package com.selderix.acc.vm

import com.selderix.acc.factory.HttpListener
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.util.EntityUtils
import com.google.gson.JsonObject

import kotlinx.coroutines.channels.ProducerScope

import retrofit2.Call
import retrofit2.Response

class PreCreateOrderListener(private val scope: ProducerScope<CreateOrderEntity?>) : HttpListener {
    override fun onStart() {
        super.onStart()
    }

    override fun onSucceed(call: Call<*>?, response: Response<*>?) {
        // A null body sends null without parsing; a non-null body is treated as a Gson JsonObject
        // and its text is mapped to the entity.
        val data: CreateOrderEntity? = if (response?.body() as JsonObject? != null) {
            EntityUtils.getJsonToBean(
                response?.body().toString(),
                CreateOrderEntity::class.java
            ) as CreateOrderEntity?
        } else {
            null
        }
        // Send before close, because a closed channel rejects trySend; closing also releases
        // awaitClose.
        scope.trySend(data)
        scope.close()
    }

    override fun onFailed(call: Call<*>, t: Throwable) {
        scope.close(t)
    }
}
