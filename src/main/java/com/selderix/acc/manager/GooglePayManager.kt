/*
 * Wraps a single BillingClient for the app. initPay builds it with a purchase listener and starts
 * the connection, tracking readiness in isPlayConnected. Successful purchases are consumed, and
 * once consumption succeeds, each product id is passed with the purchase and order id to the
 * listener set through setOnListener. An already-owned result triggers a query of subscription
 * purchases, whose entries go through the same consume step but report to historyListener. Cancel
 * and error results go to the error listener.
 */
package com.selderix.acc.manager

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

object GooglePayManager {
    var isPlayConnected:Boolean = false
    private var purchasesUpdatedListener : PurchasesUpdatedListener? = null
    private var errorListener : ((Int) -> Unit) ? = null
    private var listener: ((Purchase, String, String) ->Unit) ? = null
    private var historyListener : ((Purchase, String, String) -> Unit) ? = null
    private var billingClient: BillingClient? = null

    /**
     * Does nothing when initPay has not run, since billingClient is then null. The listener is
     * read when consumption finishes, not when this method is called.
     */
    fun handlePurchase(purchase: Purchase) {
        val p = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val consumeResponseListener = ConsumeResponseListener {
                billingResult, str->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A purchase with several products calls the listener once per product id; for
                // example, two products give two calls with the same order id.
                for (i in 0 until purchase.products.size) {
                    val id = purchase.products[i]
                    listener?.invoke(purchase, id, purchase.orderId)
                }
            }
        }
        if (billingClient  != null) {
            billingClient?.consumeAsync(p, consumeResponseListener)
        }
    }

    fun handlePurchaseHistory(records: Purchase) {
        val p = ConsumeParams.newBuilder().setPurchaseToken(records.purchaseToken).build()
        val consumeResponseListener = ConsumeResponseListener {
                billingResult, str->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (i in 0 until records.skus.size) {
                    val id = records.skus[i]
                    historyListener?.invoke(records, id, records.orderId)
                }
            }
        }
        if (billingClient  != null) {
            billingClient?.consumeAsync(p, consumeResponseListener)
        }
    }

    fun initPay(context: Context, type: String):BillingClient? {
        purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // The purchases list is nullable even on OK, and nothing is consumed when
                        // it is null.
                        if (purchases != null) {
                            for (purchase in purchases) {
                                handlePurchase(purchase)
                            }
                        }
                    }

                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        queryHistory()
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        errorListener?.invoke(BillingClient.BillingResponseCode.USER_CANCELED)
                    }

                    BillingClient.BillingResponseCode.ERROR -> {
                        errorListener?.invoke(BillingClient.BillingResponseCode.USER_CANCELED)
                    }
                }
            }

        // Each call replaces the stored client and listener, so the client from the latest initPay
        // is the one used.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener!!).enablePendingPurchases().build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isPlayConnected = true
            }
            override fun onBillingServiceDisconnected() {
                isPlayConnected = false
            }

        })

        return billingClient
    }

    private fun queryHistory() {
        // Queries only when the client exists and reports ready; otherwise the already-owned
        // result leads to no further call.
        if (billingClient != null && billingClient?.isReady == true) {
            billingClient?.queryPurchasesAsync("subs") { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in list) {
                        handlePurchaseHistory(purchase)
                    }
                }
            }
        }
    }

    /**
     * Only one error listener is kept, and a later call replaces it.
     */
    fun setOnErrorListener(errorListener: (Int) -> Unit) {
        this.errorListener = errorListener
    }

    fun setOnListener(listener: (Purchase, String, String) -> Unit) {
        this.listener = listener
    }


}
