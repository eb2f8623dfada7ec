/*
 * Requests the pending-payment info for a created order as a flow. The request is enqueued with
 * the app's bearer token, and the producer then suspends in awaitClose until its channel is
 * closed.
 */
package com.selderix.acc.vm

import com.selderix.acc.MyApplication
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.OrderInfoWaitPay

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<OrderInfoWaitPay?>.orderInfoWaitPay(viewModel:PayListViewModel,bean: CreateOrderEntity) {
    val call = LittleCall.getApiService().getOrderInfoWaitPay(MyApplication.getApplication().bearer_authToken,bean)
    val littleCall = LittleCall(OrderInfoWaitPayCallback(viewModel,this))
    call.enqueue(littleCall)
    awaitClose { }
}
