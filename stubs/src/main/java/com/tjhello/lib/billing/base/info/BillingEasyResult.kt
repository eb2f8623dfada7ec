// Stand-in for the TJHello BillingEasy library (not served on Maven Central): the result of a
// billing call. Called members only.
package com.tjhello.lib.billing.base.info

class BillingEasyResult(
    val isSuccess: Boolean = false,
    val responseCode: Int = -1,
    val responseMsg: String? = null,
    val state: Int = 0
)
