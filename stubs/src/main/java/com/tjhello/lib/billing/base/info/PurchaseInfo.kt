// Stand-in for the TJHello BillingEasy library (not served on Maven Central): a purchase as the
// library reports it. The stand-in never reports one. Called members only.
package com.tjhello.lib.billing.base.info

class PurchaseInfo(
    val purchaseToken: String,
    val isValid: Boolean,
    val isAcknowledged: Boolean,
    val productList: List<ProductInfo>
) {
    class ProductInfo(val type: String)
}
