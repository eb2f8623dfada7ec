/*
 * Wraps a single read-only isOnChangLine flag in a data class.
 */
package com.selderix.acc.model

data class PayLineEvent(val isOnChangLine: Boolean)
