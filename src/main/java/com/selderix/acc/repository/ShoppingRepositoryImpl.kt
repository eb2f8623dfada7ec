/*
 * Loads goods, payment types, orders and Google Play prices from the backend through
 * NetRepository, and publishes each result on its own flow while reporting progress through
 * RequestStateCallback. Each request first reads "token" from KeyValueStore and returns early if
 * it is null or empty. The purchase path runs in order: getGoodsList fills the goods flow and, on
 * AF2 channels, overlays Play prices. prePay then chains four requests that end in a purchase
 * result, and getOrderData polls that order until it leaves WAIT_BUYER_PAY. The reset methods set
 * flows back to null or empty so screens can start again.
 */
package com.selderix.acc.repository

import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.GooglePayResultInfoEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderInfoEntity
import com.selderix.acc.model.OrderInfoWaitPay
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.OrderParam
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.util.KeyValueStore
import com.selderix.base.ApplicationService
import com.library.base.ChannelUtils
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * All state lives in the flows below, so screens that share one instance see the same goods, pay
 * list and order.
 */
class ShoppingRepositoryImpl : ShoppingRepository {

    //商品列表
    private var goodsList = MutableStateFlow<List<GoodsTypeEntity>?>(null)
    /**
     * Each call builds a new read-only view, but it wraps the same MutableStateFlow, so all
     * collectors see the same values.
     */
    override val goodsListFlow: StateFlow<List<GoodsTypeEntity>?> get() {
        return goodsList.asStateFlow()
    }
    override suspend fun getGoodsList(
        billingClient: BillingClient?,
        callback: RequestStateCallback
    ) {
        val token = KeyValueStore.getString("token")
        // With no token, Error (with an empty message) is reported without a Loading state first.
        if (token.isNullOrEmpty()) {
            callback(RequestState.Error(""))
            return
        }
        callback(RequestState.Loading)
        val response = NetRepository.getGoodsList(token, "member")
        if (!response.isSuccessful) {
            callback(RequestState.Error(""))
            return
        }
        val body = response.body()
        // A null body or null data returns without another callback, so the caller's last state
        // stays Loading.
        body ?: return
        val data = body.data
        data ?: return
        // Backend prices are published first; onSkuDetailsResult may later replace this list with
        // Play prices.
        goodsList.value = data
        // Without AF2 the list keeps the prices the backend sent.
        if (ChannelUtils.hasAF2()) {
            queryGooglePayList(data, billingClient)
        }
        // Success can arrive before the Play prices do, because querySkuDetailsAsync delivers its
        // result to a listener.
        callback(RequestState.Success())
    }

    //支付类型列表
    private var enabledPayList = MutableStateFlow<List<PayTypeEntity>?>(null)
    override val payListFlow: StateFlow<List<PayTypeEntity>?> get() {
        return enabledPayList.asStateFlow()
    }
    override suspend fun getPayList(callback: RequestStateCallback) {
        callback(RequestState.Loading)
        var tokenExpired = false
        try {
            val token = KeyValueStore.getString("token")
            if (token.isNullOrEmpty()) {
                return
            }
            val response = NetRepository.getEnabledPayList(token, "Android")
            if (response.isSuccessful) {
                val body = response.body()
                when (body?.code) {
                    0 -> {
                        // Code 0 stores the server's data as it is, which may be null.
                        enabledPayList.value = response.body()?.data
                    }

                    40101 -> {
                        tokenExpired = true
                        // The code 40101 is passed as a second argument so callers can tell an
                        // expired token from other errors.
                        callback(RequestState.Error(response.body()?.msg!!, 40101))
                        return
                    }

                    else -> {
                        val msg = body?.msg
                        if (!msg.isNullOrEmpty()) {
                            // Any other code shows the server message as a short toast through the
                            // application context and leaves the stored list unchanged.
                            Toast.makeText(ApplicationService.application, msg, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every exit path, so Success is the last state after an empty token, an
            // exception and non-zero codes; after 40101 the Error stays the last state.
            if (!tokenExpired) callback(RequestState.Success())
        }
    }

    //商品下单状态
    private var purchaseResult = MutableStateFlow<PurchaseBean?>(null)
    override val purchaseBeanFlow: StateFlow<PurchaseBean?> get() {
        return purchaseResult.asStateFlow()
    }
    override suspend fun cleanPrepayData() {
        purchaseResult.value = null
    }

    //商品浏览下单请求
    override suspend fun prePay(
        payType: PayTypeEntity?,
        goodsType: GoodsTypeEntity?,
        callback: RequestStateCallback
    ) {
        callback(RequestState.Loading)

        val params = HashMap<String, Any>()
        params["order_type"] = "New"
        // goodsType must be non-null; otherwise !! throws before any request is sent.
        params["goods_id"] = goodsType!!.id
        //是否使用优惠券
        var couponName = ""
        try {
            // Only the first coupon's name is sent. The try catches the exception that get(0)
            // throws on an empty coupon list.
            goodsType.coupon?.get(0)?.name?.let {
                couponName = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (couponName.isNotEmpty()) {
            params["coupon_name"] = couponName
        }

        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return

        // Step one of four: order info, then pre-create, then wait-pay info, then purchase. Each
        // step feeds its data into the next.
        val response = NetRepository.getOrderInfo(token, params)
        val orderInfoEntity: OrderInfoEntity? =
            if (response.isSuccessful) response.body()?.data else null
        // A failed response or null data ends the chain with Error, carrying the server msg or ""
        // when there is none.
        orderInfoEntity ?: let {
            val msg = response.body()?.msg ?: ""
            callback(RequestState.Error(msg))
            return
        }

        val responsePreCreateOrder = NetRepository.preCreateOrder(token, orderInfoEntity)
        val createOrderEntity: CreateOrderEntity? =
            if (responsePreCreateOrder.isSuccessful) responsePreCreateOrder.body()?.data else null
        createOrderEntity ?: let {
            val msg = responsePreCreateOrder.body()?.msg ?: ""
            callback(RequestState.Error(msg))
            return
        }

        val responseOrderInfoWaitPay = NetRepository.getOrderInfoWaitPay(token, createOrderEntity)
        val info: OrderInfoWaitPay? =
            if (responseOrderInfoWaitPay.isSuccessful) responseOrderInfoWaitPay.body()?.data else null
        info ?: let {
            val msg = responseOrderInfoWaitPay.body()?.msg ?: ""
            callback(RequestState.Error(msg))
            return
        }

        // Pay fields are set only while the order awaits payment. A null payType gives pay_id 0
        // and pay_type "adapay".
        if (info.trade_status == "WAIT_BUYER_PAY") {
            info.pay_id = payType?.id ?: 0
            info.pay_type = payType?.pay_type ?: "adapay"
        }

        val responsePurchase = NetRepository.getPurchase(token, info)
        // A failed purchase response sends no further callback.
        if (responsePurchase.isSuccessful) {
            val body = responsePurchase.body()
            purchaseResult.value = body?.data
            callback(RequestState.Success())
            info.out_trade_no?.let {
                // This call suspends prePay while it polls, so prePay returns only after the order
                // leaves WAIT_BUYER_PAY, a request fails, or polling runs out.
                getOrderData(it)
            }
        }
    }

    //订单列表
    private var orderList = MutableStateFlow<OrderListEntity?>(null)
    override val orderListFlow: StateFlow<OrderListEntity?> get() {
        return orderList.asStateFlow()
    }
    override suspend fun getOrderList(pageNum: Int) {
        val orderParam = OrderParam()
        val fieldParamsListBean = OrderParam.FieldParamsListBean()
        fieldParamsListBean.field = "out_trade_no"
        fieldParamsListBean.field_chinese_name = ""
        fieldParamsListBean.field_type = ""
        fieldParamsListBean.condition = "Like"
        fieldParamsListBean.condition_value = ""
        fieldParamsListBean.operator = ""
        val field_params_list = ArrayList<OrderParam.FieldParamsListBean>()
        orderParam.table_name = "order"
        orderParam.field_params_list = field_params_list

        val paginationBean = OrderParam.PaginationBean()
        paginationBean.page_num = pageNum
        // Pages hold 30 orders, newest first by descending id.
        paginationBean.page_size = 30
        paginationBean.order_by = "id DESC"
        orderParam.pagination = paginationBean

        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        val response = NetRepository.getOrderList(token, orderParam)
        if (response.isSuccessful) {
            val body = response.body()
            // Each page replaces the previous value rather than adding to it; a failed response
            // keeps the old value.
            orderList.value = body?.data
        }
    }
    override suspend fun paylistOut() {
        // Collectors see null until the next getPayList stores a new list.
        enabledPayList.value = null
    }

    //google充值结果
    private val googlePayResult = MutableSharedFlow<GooglePayResultInfoEntity?>(replay = 0)
    override val googlePayResultFlow: SharedFlow<GooglePayResultInfoEntity?> get() {
        return googlePayResult.asSharedFlow()
    }
    override suspend fun getGooglePayResult(
        pay: PurchaseTokenGooglePay,
        callback: RequestStateCallback
    ) {
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        val response = NetRepository.purchaseGooglePay(token, pay)
        if (!response.isSuccessful) {
            callback(RequestState.Error(""))
            return
        }
        val body = response.body()
        // With no buffer, emit suspends until every current subscriber has taken the value; with
        // no subscribers it returns at once.
        googlePayResult.emit(body?.data)
        callback(RequestState.Success())
    }

    // 订单数据查询及订阅Flow
    private var orderData = MutableStateFlow<OrderData?>(null)
    override val orderDataFlow: StateFlow<OrderData?> get() {
        return orderData.asStateFlow()
    }
    override suspend fun orderOut() {
        orderData.value = null
    }
    /**
     * In the worst case this waits 200 × 1500 ms = 300 s before giving up.
     */
    override suspend fun getOrderData(outTradeNo: String) {
        // 最多查询200次，订单等待付款时每隔1500毫秒再查一次
        repeat(200) { _ ->
            val token = KeyValueStore.getString("token")
            // An empty token skips to the next iteration without the 1500 ms delay.
            if (token.isNullOrEmpty()) return@repeat
            val response = NetRepository.getOrderData(token, hashMapOf("out_trade_no" to outTradeNo))
            // A failed response stops polling and leaves the last published order in the flow.
            if (!response.isSuccessful) return
            val body = response.body()
            val orderDataEntity: OrderData? = body?.data
            orderData.value = orderDataEntity
            val tradeStatus = orderDataEntity?.trade_status
            if (tradeStatus == "WAIT_BUYER_PAY") {
                delay(1500L)
            } else {
                // Any status other than WAIT_BUYER_PAY, including null data, stops polling. The
                // flow is set back to null right after the final order is stored.
                orderData.value = null
                return
            }
        }
    }

    // 商品列表清空状态
    override suspend fun clearGoodsList() {
        // An empty list, not null, lets collectors tell "cleared" apart from "not loaded yet".
        goodsList.value = ArrayList()
    }

    // google商品价格查询结果
    private fun onSkuDetailsResult(
        shopGoodsList: List<GoodsTypeEntity>,
        googleBillingResult: BillingResult,
        googleSkuDetailsList: MutableList<SkuDetails>?
    ) {
        val result = googleBillingResult.responseCode
        // Response code 0 is the billing library's OK code; any other code is only logged and the
        // goods list stays as it was.
        if (result == 0) {
            LocalLogUtils.e("Billing", "成功")
            googleSkuDetailsList?.let {
                LocalLogUtils.e(
                    "Billing",
                    "成功2  ${googleSkuDetailsList.size}  ${googleSkuDetailsList.joinToString()}"
                )
                val newList = shopGoodsList.map { originalItem: GoodsTypeEntity ->
                    // 查找匹配的SkuDetails
                    val matchingDetail = googleSkuDetailsList.find { detail ->
                        detail.sku.contains(originalItem.id.toString())
                    }
                    // 如果找到了匹配的详情，更新GoodsTypeEntity的属性；否则保持原样
                    matchingDetail?.let {
                        // copy keeps every other field and replaces only the price and currency
                        // code with the Play values.
                        originalItem.copy(
                            price = matchingDetail.price,
                            priceCurrencyCode = matchingDetail.priceCurrencyCode
                        )
                    } ?: originalItem
                }
                // This replaces the list that getGoodsList published, so collectors receive a
                // second emission carrying the Play prices.
                goodsList.value = newList
            } ?: let {
                LocalLogUtils.e("Billing", "未找到商品信息")
            }
        } else {
            LocalLogUtils.e("Billing", "查询失败")
        }
    }

    //查询google商品列表的价格
    private suspend fun queryGooglePayList(
        shopGoodsList: List<GoodsTypeEntity>,
        billingClient: BillingClient?
    ) {
        val skuList: MutableList<String> = ArrayList(shopGoodsList.size)
        for (goodsItem in shopGoodsList) {
            // Each goods id maps to a Play product id, e.g. id 12 becomes "vip_12";
            // onSkuDetailsResult maps results back by that id.
            skuList.add("vip_${goodsItem.id}")
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType("inapp")
            .build()
        try {
            withTimeout(2000) {
                // A null billingClient sends no query, so the list keeps the backend prices.
                billingClient?.querySkuDetailsAsync(params) { billingResult, skuDetailList ->
                    onSkuDetailsResult(
                        shopGoodsList,
                        billingResult,
                        skuDetailList
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            LocalLogUtils.e("Billing", "查询超时")
        } catch (e: Exception) {
            e.printStackTrace()
            LocalLogUtils.e("Billing", "问题：${e.message}")
        }
    }

    /**
     * Builds the same parameters as prePay's first step, but without a coupon.
     */
    suspend fun getOrderInfo(goodsId: Int) {
        val params = HashMap<String, Any>()
        params["order_type"] = "New"
        params["goods_id"] = goodsId
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        NetRepository.getOrderInfo(token, params)
    }

    suspend fun getOrderInfoWaitPay(orderInfoEntity: CreateOrderEntity) {
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        val response = NetRepository.getOrderInfoWaitPay(token, orderInfoEntity)
    }

    /**
     * Uses the same pay-field rule as prePay: a null id becomes 0 and a null type becomes
     * "adapay", but only while the order is WAIT_BUYER_PAY.
     */
    suspend fun getPurchase(payId: Int?, payType: String?, info: OrderInfoWaitPay) {
        if (info.trade_status == "WAIT_BUYER_PAY") {
            info.pay_id = payId ?: 0
            info.pay_type = payType ?: "adapay"
        }
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        NetRepository.getPurchase(token, info)
    }

    /**
     * Runs prePay's second step on its own, with the token check first.
     */
    suspend fun preCreateOrder(orderInfoEntity: OrderInfoEntity) {
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        NetRepository.preCreateOrder(token, orderInfoEntity)
    }

    suspend fun purchaseGooglePay(purchase: Purchase, productId: String) {
        val token = KeyValueStore.getString("token")
        if (token.isNullOrEmpty()) return
        // Copies the Play purchase fields into the backend request. productId is passed in
        // separately, not read from the purchase.
        val purchaseTokenGooglePay = PurchaseTokenGooglePay()
        purchaseTokenGooglePay.orderId = purchase.orderId
        purchaseTokenGooglePay.packageName = purchase.packageName
        purchaseTokenGooglePay.purchaseTime = purchase.purchaseTime
        purchaseTokenGooglePay.purchaseState = purchase.purchaseState
        purchaseTokenGooglePay.purchaseToken = purchase.purchaseToken
        purchaseTokenGooglePay.productId = productId
        // Unlike getGooglePayResult, this sends nothing on googlePayResultFlow and calls no
        // callback.
        NetRepository.purchaseGooglePay(token, purchaseTokenGooglePay)
    }
}
