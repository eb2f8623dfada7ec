/*
 * Declares the shopping data layer as flows to observe and suspend calls on goods, pay types,
 * orders and Google Play results. Calls that take a RequestStateCallback also report their request
 * states to it. Billing, prepay and order calls share this one interface, so a single
 * implementation backs them all.
 */
package com.selderix.acc.repository

import com.android.billingclient.api.BillingClient
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.GooglePayResultInfoEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Receives each state of one request: Loading, then Success or Error.
 */
typealias RequestStateCallback = (RequestState) -> Unit

/**
 * Goods, pay types, orders and Google Play results. Each flow holds the last answer of its call.
 */
interface ShoppingRepository {
    val goodsListFlow: StateFlow<List<GoodsTypeEntity>?>
    val payListFlow: StateFlow<List<PayTypeEntity>?>
    val purchaseBeanFlow: StateFlow<PurchaseBean?>
    val orderListFlow: StateFlow<OrderListEntity?>
    /**
     * A SharedFlow, unlike the others, so it offers no current value to read. Collectors see only
     * what it emits after they start, apart from any replay it keeps.
     */
    val googlePayResultFlow: SharedFlow<GooglePayResultInfoEntity?>
    val orderDataFlow: StateFlow<OrderData?>

    suspend fun getGoodsList(billingClient: BillingClient?, callback: RequestStateCallback)
    suspend fun clearGoodsList()
    suspend fun getPayList(callback: RequestStateCallback)
    suspend fun paylistOut()
    suspend fun prePay(payType: PayTypeEntity?, goodsType: GoodsTypeEntity?, callback: RequestStateCallback)
    suspend fun cleanPrepayData()
    /**
     * getOrderList, getOrderData and the clear and out calls take no RequestStateCallback, so they
     * report no Loading or Error state to the caller.
     */
    suspend fun getOrderList(pageNum: Int)
    suspend fun getGooglePayResult(pay: PurchaseTokenGooglePay, callback: RequestStateCallback)
    suspend fun getOrderData(outTradeNo: String)
    suspend fun orderOut()
}
