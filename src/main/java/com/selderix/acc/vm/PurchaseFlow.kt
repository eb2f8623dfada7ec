/*
 * Submits a purchase request for a pending order as a flow that emits the PurchaseBean answer
 * through PurchaseListener.
 */
package com.selderix.acc.vm

import com.selderix.acc.MyApplication
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.OrderInfoWaitPay
import com.selderix.acc.model.PurchaseBean

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<PurchaseBean?>.purchase(bean: OrderInfoWaitPay, payType: String, payID: Int) {
    // Only an order still in WAIT_BUYER_PAY gets the chosen pay id and type written onto the
    // caller's bean; any other status is sent unchanged.
    if(bean.trade_status == "WAIT_BUYER_PAY"){
        bean.pay_id = payID
        bean.pay_type = payType
    }
    val call = LittleCall.getApiService().getPurchase(MyApplication.getApplication().bearer_authToken,bean)
    val littleCall = LittleCall(PurchaseListener(this))
    call.enqueue(littleCall)
    awaitClose { }
}
