/*
 * Holds a payName, an Int payBg and a balance, each defaulted.
 */
package com.selderix.acc.model

data class PayItemEntity(
    var payName: String? = null,
    var payBg: Int = 0,
    var balance: String? = null
)
