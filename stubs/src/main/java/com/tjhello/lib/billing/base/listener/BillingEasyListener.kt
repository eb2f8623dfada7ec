// Stand-in for the TJHello BillingEasy library (not served on Maven Central): the callbacks of the
// billing service. Called members only.
package com.tjhello.lib.billing.base.listener

import com.tjhello.lib.billing.base.info.BillingEasyResult
import com.tjhello.lib.billing.base.info.ProductConfig
import com.tjhello.lib.billing.base.info.PurchaseInfo

interface BillingEasyListener {
    fun onConnection(result: BillingEasyResult)

    fun onDisconnected()

    fun onQueryProduct(result: BillingEasyResult, productInfoList: MutableList<ProductConfig>)

    fun onQueryOrder(result: BillingEasyResult, type: String, purchaseInfoList: MutableList<PurchaseInfo>)

    fun onQueryOrderHistory(result: BillingEasyResult, type: String, purchaseInfoList: MutableList<PurchaseInfo>)

    fun onPurchases(result: BillingEasyResult, purchaseInfoList: MutableList<PurchaseInfo>)
}
