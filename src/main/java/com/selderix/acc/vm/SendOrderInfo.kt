/*
 * Fetches order info for a goods id and delivers it through the receiving producer scope. The
 * request is enqueued asynchronously; a success sends the parsed entity, or null if the body is
 * absent, then closes the channel, and a failure closes it with the throwable.
 */
package com.selderix.acc.vm

import com.selderix.acc.MyApplication
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.OrderInfoEntity
import com.selderix.acc.util.EntityUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call
import retrofit2.Response

internal suspend fun ProducerScope<OrderInfoEntity?>.sendOrderInfo(goodsId: Int, couponName: String?) {
    val queryParams = HashMap<String, Any>()
    queryParams["order_type"] = "New"
    queryParams["goods_id"] = goodsId
    // Null or empty coupon names leave coupon_name out of the request.
    if (!couponName.isNullOrEmpty()) {
        queryParams["coupon_name"] = couponName
    }
    val call = LittleCall.getApiService().getOrderInfo(
        MyApplication.getApplication().bearer_authToken,
        queryParams
    )

    call.enqueue(LittleCall(object : HttpListener {
        override fun onSucceed(call: Call<*>?, response: Response<*>?) {
            val orderInfoEntity = (response?.body() as JsonObject?)?.toString()?.let {
                EntityUtils.getJsonToBean(
                    it,
                    OrderInfoEntity::class.java
                ) as OrderInfoEntity
            }
            trySend(orderInfoEntity)
            close()
        }

        override fun onFailed(call: Call<*>, t: Throwable) {
            close(t)
        }
    }))

    // Suspends until one of the listener branches closes the channel, keeping the producer alive
    // while the request runs.
    awaitClose {
    }
}
