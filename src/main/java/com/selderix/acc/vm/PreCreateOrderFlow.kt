/*
 * Turns the order pre-creation request into a flow that emits one CreateOrderEntity or null. It
 * completes when PreCreateOrderListener closes the channel, or fails with the request error.
 */
package com.selderix.acc.vm

import com.selderix.acc.MyApplication
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.OrderInfoEntity

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<CreateOrderEntity?>.preCreateOrder(bean:OrderInfoEntity) {
    val call = LittleCall.getApiService().preCreateOrder(MyApplication.getApplication().bearer_authToken,bean)
    val littleCall = LittleCall(PreCreateOrderListener(this))
    call.enqueue(littleCall)
    awaitClose { }
}
