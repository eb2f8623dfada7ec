package com.selderix.acc.model

/**
 * Pairs an order number with a Boolean payment status, both required.
 */
data class PayStatus(val orderNo:String,val payStatus: Boolean)
