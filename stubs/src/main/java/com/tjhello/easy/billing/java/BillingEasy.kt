// Stand-in for the TJHello BillingEasy library (not served on Maven Central): a billing service that
// is not here, so no purchase ever exists; consume and acknowledge have nothing to act on. Called
// members only.
package com.tjhello.easy.billing.java

object BillingEasy {
    @JvmStatic
    fun consume(purchaseToken: String) {
    }

    @JvmStatic
    fun acknowledge(purchaseToken: String) {
    }
}
