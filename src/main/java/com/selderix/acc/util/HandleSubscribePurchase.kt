/*
 * Passes each product of a not yet acknowledged subscription purchase to GooglePayManager's
 * listener. It then acknowledges the purchase on the IO dispatcher, and the result goes to
 * onAcknowledged.
 */
package com.selderix.acc.util

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.selderix.acc.factory.GooglePayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleSubscribePurchase(purchase: Purchase) {
    // An already acknowledged purchase triggers neither the listener nor a second acknowledgement.
    if (purchase.isAcknowledged) return

    purchase.products.forEach {
        GooglePayManager.listener
            ?.invoke(purchase, it, purchase.orderId)
    }

    withContext(Dispatchers.IO) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        val billingClient = GooglePayManager.billingClient
        billingClient?.acknowledgePurchase(params.build(), ::onAcknowledged)
    }
}

private fun onAcknowledged(billingResult: BillingResult) {

}
