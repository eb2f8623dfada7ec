/*
 * Carries one required read-only boolean flag, fixed once the object is built.
 */
package com.selderix.acc.model

data class ChangLinesEvent(val isOnLines: Boolean)
