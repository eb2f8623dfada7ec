/*
 * Backs the payment screen. getEnabledPayList fetches the pay methods with the stored bearer token
 * and filters them. prePay hands the chosen goods and pay type to emitPurchase inside a flow
 * collected by PrePayCollector. getOrderData starts pollOrderData for a trade number. googlePay
 * starts a subscription purchase through GooglePayManager and sends the purchase to the server,
 * whose order data lands in orderDataLiveData. The Google Pay callbacks close the loading dialog.
 */
package com.selderix.acc.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.dialog.ProgressLoadingDialog
import com.selderix.acc.factory.ApiManager3
import com.selderix.acc.factory.GooglePayManager
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderInfoEntity
import com.selderix.acc.model.OrderInfoWaitPay
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.MyUtil
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Callback
import okhttp3.Response as OkResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * 支付页：支付方式列表、下单链（getOrderInfo → preCreateOrder → getOrderInfoWaitPay → purchase）、订单轮询和谷歌支付。
 */
class PayListViewModel : BaseViewModel() {

    val payTypeEntityLiveData = MutableLiveData<List<PayTypeEntity>>()
    // false 表示请求中，true 表示请求已结束
    val payListRequest = MutableLiveData<Boolean>()
    val purchaseBeanLiveData = MutableLiveData<PurchaseBean>()
    val orderDataLiveData = MutableLiveData<OrderData>()

    //获取支付方式列表
    fun getEnabledPayList() {
        // Set before the call, and both callbacks set it back to true.
        payListRequest.postValue(false)
        val call = LittleCall.apiService.getEnabledPayList(MyApplication.application.bearer_authToken, "Android")
        call.enqueue(LittleCall(object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                val list = EntityUtils.getJsonToList(response?.body().toString(), PayTypeEntity::class.java) as List<PayTypeEntity>
                // is_reviewing is read again on each reply, and a missing key reads as false.
                payTypeEntityLiveData.postValue(
                    if (SPUtils.getInstance().getBoolean("is_reviewing")) {
                        // 审核期间只保留谷歌支付
                        list.filter { it.pay_type == "googlepay" }
                    } else {
                        // Drops only balance and applepay. With types googlepay, balance and card,
                        // googlepay and card remain.
                        list.filterNot { it.pay_type == "balance" || it.pay_type == "applepay" }
                    }
                )
                payListRequest.postValue(true)
            }

            override fun onFailed(call: Call<*>, t: Throwable) {
                // A failed fetch still ends the pending state and leaves the last list unchanged.
                payListRequest.postValue(true)
            }
        }))
    }

    //下单并获取支付信息
    fun prePay(payTypeEntity: PayTypeEntity?, goodsTypeEntity: GoodsTypeEntity?) {
        viewModelScope.launch {
            try {
                // The flow is cold, so emitPurchase runs only when collect starts. Exceptions from
                // it or from the collector are printed instead of leaving launch.
                flow { emitPurchase(this, goodsTypeEntity, payTypeEntity) }.collect(PrePayCollector(this@PayListViewModel))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each Async method wraps one step in a callbackFlow. The step runs in the flow's producer
     * scope only when the flow is collected, and again on each new collection.
     */
    fun getOrderInfoAsync(goodsId: Int, couponName: String?): Flow<OrderInfoEntity?> =
        callbackFlow { sendOrderInfo(goodsId, couponName) }

    fun preCreateOrderAsync(bean: OrderInfoEntity): Flow<CreateOrderEntity?> =
        callbackFlow { preCreateOrder(bean) }

    fun getOrderInfoWaitPayAsync(bean: CreateOrderEntity): Flow<OrderInfoWaitPay?> =
        callbackFlow { orderInfoWaitPay(this@PayListViewModel, bean) }

    fun getPurchaseAsync(payId: Int, payType: String, bean: OrderInfoWaitPay): Flow<PurchaseBean?> =
        callbackFlow { purchase(bean, payType, payId) }

    //轮询订单状态
    fun getOrderData(outTradeNo: String) {
        // The job lives in viewModelScope and is cancelled with it when the view model is cleared.
        viewModelScope.launch { pollOrderData(outTradeNo) }
    }

    //谷歌支付：购买结果交给服务端验证，验证结果按订单数据处理
    fun googlePay(activity: Activity, goodsTypeEntity: GoodsTypeEntity?) {
        // The billing client is set up only while GooglePayManager has none, always for subs.
        if (GooglePayManager.billingClient == null) {
            GooglePayManager.initPay(activity.applicationContext, "subs")
        }
        // Copies the purchase's token, order id, package, time and state together with the product
        // id for the server. The third argument is ignored.
        GooglePayManager.setOnListener { purchase, productId, _ ->
            val purchaseTokenGooglePay = PurchaseTokenGooglePay().apply {
                purchaseToken = purchase.purchaseToken
                orderId = purchase.orderId
                packageName = purchase.packageName
                purchaseTime = purchase.purchaseTime
                purchaseState = purchase.purchaseState
                this.productId = productId
            }
            getGooglePayResult(purchaseTokenGooglePay)
        }
        GooglePayManager.setOnErrorListener {
            ProgressLoadingDialog.dismiss()
            ToastUtils.toast("Google支付暂不可以用，请使用其他支付方式")
        }
        // A null goods entry asks for product "0", and id 12 asks for "12".
        GooglePayManager.toGooglePay(activity, (goodsTypeEntity?.id ?: 0).toString(), "subs")
    }

    private fun getGooglePayResult(purchaseTokenGooglePay: PurchaseTokenGooglePay) {
        val call = LittleCall.apiService.purchaseGooglePay(
            MyApplication.application.bearer_authToken, purchaseTokenGooglePay
        )
        call.enqueue(LittleCall(object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                // A null body, or a null result from EntityUtils, goes to the else branch.
                val body = response?.body() as JsonObject?
                val orderData = body?.let { EntityUtils.getJsonToBean(it.toString(), OrderData::class.java) as OrderData? }
                // viewModelScope runs on the main dispatcher, so value can be set directly and the
                // dialog is dismissed on the UI thread.
                viewModelScope.launch {
                    ProgressLoadingDialog.dismiss()
                    if (orderData != null) {
                        orderDataLiveData.value = orderData
                    } else {
                        // 服务端未确认支付
                        ToastUtils.toast(body?.get("msg")?.asString ?: "支付未完成")
                    }
                }
            }

            override fun onFailed(call: Call<*>, t: Throwable) {
                // A failure only closes the dialog and shows no toast.
                viewModelScope.launch { ProgressLoadingDialog.dismiss() }
            }
        }))
    }

    /**
     * Sends a tracking event and waits for nothing. The event, message, fixed state "pay" and app
     * version go to SSNameIconUtil to make a URL, which ApiManager3 fetches.
     */
    fun eventTracking(event: String?, message: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", event)
            jsonObject.put("message", message)
            jsonObject.put("state", "pay")
            jsonObject.put("version", MyUtil.getAppVersionName())
            val pointUrl: String = SSNameIconUtil.getBurialPointUrl(jsonObject)
            ApiManager3.getAsync(pointUrl, object : Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {}
                override fun onResponse(call: okhttp3.Call, response: OkResponse) {
                    // Closing releases the response's connection, since its body is never read.
                    response.close()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
