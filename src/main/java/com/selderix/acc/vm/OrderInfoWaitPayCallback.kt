/*
 * Completes a one-value producer from an HTTP callback. On success it parses the JSON body into
 * OrderInfoWaitPay, passes its out_trade_no to the view model, records a tracking event, then
 * sends the result and closes the channel. On failure it closes the channel with the throwable.
 */
package com.selderix.acc.vm

import com.selderix.acc.factory.HttpListener
import com.selderix.acc.model.OrderInfoWaitPay
import com.selderix.acc.util.EntityUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.ProducerScope
import retrofit2.Call
import retrofit2.Response

class OrderInfoWaitPayCallback(private val viewModel: PayListViewModel, private val producerScope: ProducerScope<OrderInfoWaitPay?>) : HttpListener {
    override fun onSucceed(call: Call<*>?, response: Response<*>?) {
        val orderInfoWaitPay = (response?.body() as JsonObject?)?.let {
            EntityUtils.getJsonToBean(
                it.toString(),
                OrderInfoWaitPay::class.java
            ) as OrderInfoWaitPay
        }

        orderInfoWaitPay?.out_trade_no?.let {
            viewModel.getOrderData(it)
        }
        // Null fields are concatenated as the text "null".
        val sub = "用户" + orderInfoWaitPay?.user_name + "发起了购买" + orderInfoWaitPay?.subject
        viewModel.eventTracking(
            "android pay launch",
            sub
        )
        // A missing body still sends null, which the collector's first() then receives.
        producerScope.trySend(orderInfoWaitPay)
        producerScope.close()
    }
    override fun onFailed(call: Call<*>, t: Throwable) {
        producerScope.close(t)
    }
}
