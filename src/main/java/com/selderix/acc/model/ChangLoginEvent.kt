/*
 * Carries one login-state flag as an immutable value with generated equality.
 */
package com.selderix.acc.model

data class ChangLoginEvent(val isOnIsLogin: Boolean)
