/*
 * Carries one required, mutable string value; the constructor gives it no default.
 */
package com.selderix.acc.model

data class ChangLineEvent(var onChangLine: String)
