/*
 * Polls an order's status by trade number up to 80 times, about 1.1 s apart, posting every parsed
 * OrderData to orderDataLiveData. Polling ends once the status leaves WAIT_BUYER_PAY, on an
 * unsuccessful response, or on any exception. The worst case is roughly 80 × 1.1 s = 88 s plus
 * request time.
 */
package com.selderix.acc.vm

import com.blankj.utilcode.util.LogUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.OrderData
import com.selderix.acc.util.EntityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PayListViewModel.pollOrderData(outTradeNo: String) {
    for (i in 1..80) {
        try {
            val queryParams = hashMapOf<String, String>()

            queryParams["out_trade_no"] = outTradeNo
            // execute() blocks, so it runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                LittleCall.getApiService().getOrderData(
                    MyApplication.getApplication().bearer_authToken,
                    queryParams
                ).execute()
            }
            if (response.isSuccessful) {
                val orderData = EntityUtils.getJsonToBean(
                    response.body().toString(),
                    OrderData::class.java
                ) as OrderData
                orderDataLiveData.postValue(orderData)

                if (orderData.trade_status != "WAIT_BUYER_PAY") {
                    break
                }
            } else {
                LogUtils.e("Request failed: " + response.code())
                break
            }
            delay(1100)
        } catch (e: Exception) {
            LogUtils.e("Request error: " + e.message)
            break
        }
    }
}
