/*
 * Holds one immutable Boolean, isPayOk; instances compare by value.
 */
package com.selderix.acc.model

data class PayOkEvent(val isPayOk:Boolean)
