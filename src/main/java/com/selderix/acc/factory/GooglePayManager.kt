/*
 * Wraps one shared Google Play Billing client for buying one-time products and subscriptions, and
 * reports results through function-typed callbacks. initPay must run first: it builds the client
 * with a purchase listener and starts the connection, and later calls reach the client through the
 * nullable billingClient, doing nothing while it is null. A purchase goes from toGooglePay to
 * querySkuDetails to toBuy, and Play answers in the listener built by initPay. That listener
 * acknowledges subscriptions or consumes other purchases before or after calling listener. An
 * already-owned answer triggers queryHistory, which consumes each owned subscription and reports
 * it through historyListener.
 */
package com.selderix.acc.factory

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GooglePayManager {

    /**
     * Called once per product id of a purchase, with the Play order id as the third argument:
     * after a consume succeeds, or before acknowledging a subscription that is not yet
     * acknowledged.
     */
    var listener: ((purchase: Purchase, sku: String, orderId: String) -> Unit)? = null
    /**
     * Counterpart of listener for purchases found by queryHistory; it has no setter and is
     * assigned directly.
     */
    var historyListener: ((purchase: Purchase, sku: String, orderId: String) -> Unit)? = null
    fun setOnListener(listener: ((purchase: Purchase, sku: String, orderId: String) -> Unit)) {
        this.listener = listener
    }

    /**
     * Receives 1 for a user cancel or a generic purchase error, 6 for an ERROR detail query, and
     * Play's raw response code for any other non-OK detail query.
     */
    var errorListener: ((code: Int) -> Unit)? = null
    fun setOnErrorListener(errorListener: ((code: Int) -> Unit)) {
        this.errorListener = errorListener
    }

    /**
     * google play的监听器
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    /**
     * 判断Google Play 服务是否可用
     */
    var isPlayConnected = false

    /**
     * 谷歌相关
     */
    var billingClient: BillingClient? = null

    /**
     * 初始化
     */
    fun initPay(context: Context, type: String): BillingClient? {
        // The type argument is captured here, so every purchase this listener gets is treated as a
        // subscription only if initPay was called with "subs"; response codes not listed below are
        // ignored.
        purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            when (billingResult.responseCode) {

                //购买成功
                BillingClient.BillingResponseCode.OK -> {
                    // A null list with OK is skipped; subscriptions get a new main-scope coroutine
                    // each because acknowledging is a suspend function.
                    purchases?.run {
                        for (purchase in this) {
                            // 订阅只能确认（acknowledge），不能消耗
                            if (type == "subs") MainScope().launch { handleSubscribePurchase(purchase) } else handlePurchase(purchase)
                        }
                    }
                }

                //用户手动取消事件
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    errorListener?.invoke(1)
                }
                // 项目已经拥有
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // Re-reads owned subscriptions so they are reported through historyListener
                    // rather than listener.
                    queryHistory()
                }
                //发生错误
                BillingClient.BillingResponseCode.ERROR -> {
                    errorListener?.invoke(1)
                }
            }
        }
        // Calling initPay again replaces the stored client and listener; release only ends the
        // client stored here.
        billingClient =
            BillingClient.newBuilder(context).setListener(purchasesUpdatedListener!!)
                .enablePendingPurchases().build()
        billingClient?.run {
            startConnection(object : BillingClientStateListener {

                // Only this callback and onBillingServiceDisconnected write isPlayConnected; none
                // of this object's methods read it.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    GooglePayManager.isPlayConnected = true
                }

                override fun onBillingServiceDisconnected() {
                    GooglePayManager.isPlayConnected = false
                    LogUtils.i("/////onBillingServiceDisconnected:")

                }
            })
        }
        return billingClient
    }

    /**
     * 购买
     */
    fun toGooglePay(activity: Activity, orderID: String, type: String) {
        val skuList = ArrayList<String>()
        // Play product ids are built as "product." plus the order id, e.g. orderID "42" gives
        // "product.42", and querySkuDetails matches on the same string.
        skuList.add("product.${orderID}")

        val params = SkuDetailsParams.newBuilder()
        // Only the exact string "inapp" selects one-time products; any other type, not just
        // "subs", queries subscriptions.
        if (type == "inapp") {
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        } else {
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        }
        querySkuDetails(params, orderID, {

            toBuy(
                it, activity
            )
        })
    }

    /**
     * 查询商品详情
     */
    fun querySkuDetails(
        params: SkuDetailsParams.Builder,
        orderID: String,
        toBuyCallback: ((SkuDetails) -> Unit)
    ) {
        billingClient?.run {
            // Every detail whose sku equals the built id is passed to the callback, so on an OK
            // result with no match nothing is reported at all.
            querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        skuDetailsList?.run {
                            for (i in 0 until this.size) {
                                if ("product.${orderID}" == skuDetailsList[i].sku) {
                                    toBuyCallback(this[i])
                                }
                            }
                        }
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                        LogUtils.e("Google Play 查询商品详情失败: " + billingResult.debugMessage)
                        errorListener?.invoke(6)
                    }

                    else -> {
                        LogUtils.e("Google Play 查询商品详情异常: " + billingResult.responseCode + ", " + billingResult.debugMessage)
                        errorListener?.invoke(billingResult.responseCode)
                    }
                }

            }
        }
    }

    /**
     * 提起支付
     */
    fun toBuy(skuDetails: SkuDetails, activity: Activity) {
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // The purchase outcome arrives later through purchasesUpdatedListener from initPay, not
        // from this call.
        val responseCode = billingClient?.launchBillingFlow(activity, flowParams)?.responseCode
    }

    /**
     * 处理消耗
     */
    fun handlePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                .build()
        // Listeners are told only after Play confirms the consume, once per product id; a failed
        // consume calls neither listener nor errorListener.
        val consumeListener = ConsumeResponseListener { billingResult, purchaseToken ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchase.products.forEach {
                    listener?.invoke(purchase, it, purchase.orderId)
                }

            }
        }
        billingClient?.consumeAsync(consumeParams, consumeListener)
    }

    /**
     * 消耗历史记录中的订阅
     */
    fun handlePurchaseHistory(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                .build()
        // Same as handlePurchase but reads skus and reports through historyListener instead of
        // listener.
        val consumeListener = ConsumeResponseListener { billingResult, purchaseToken ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchase.skus.forEach {
                    historyListener?.invoke(purchase, it, purchase.orderId)
                }

            }
        }
        billingClient?.consumeAsync(consumeParams, consumeListener)
    }


    /**
     * 处理订阅
     */
    suspend fun handleSubscribePurchase(purchase: Purchase) {
        //检查交易是否已确认
        if (!purchase.isAcknowledged) {
            // Already acknowledged subscriptions skip this block, so listener fires only for
            // unacknowledged ones, and it fires before the acknowledge request is sent.
            purchase.products.forEach {
                listener?.invoke(purchase, it, purchase.orderId)
            }

            // The acknowledge request is issued from the IO dispatcher; its result callback does
            // nothing.
            withContext(Dispatchers.IO) {
                // 用于承认购买的代码。
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                }
            }
        }
    }

    /**
     * 判断手机是否安装了 Google play
     */
    fun isGooglePlayInstalled(context: Context): Boolean {
        val pm = context.packageManager
        var app_installed: Boolean
        app_installed = try {
            // Looks up this app's own package and returns true unless its label is exactly
            // "Market"; a NameNotFoundException yields false.
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            val label = info.applicationInfo?.loadLabel(pm) as String
            label != "Market"
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return app_installed
    }

    /**
     * 查询历史记录
     */
    fun queryHistory() {
        // Returns without querying when there is no client or it is not ready, e.g. right after
        // initPay before setup finishes.
        if (billingClient == null || !(billingClient?.isReady!!)) {
            return
        }
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Each owned subscription goes to handlePurchaseHistory; non-OK results are
                    // ignored.
                    for (purchase in purchases) {
                        handlePurchaseHistory(purchase)
                    }
                }
            }
        }
    }

    /**
     * 释放
     */
    fun release() {
        // The client reference stays set after endConnection, so later calls still reach the ended
        // client.
        if (billingClient != null && billingClient!!.isReady) {
            billingClient?.endConnection()
        }
    }
}
