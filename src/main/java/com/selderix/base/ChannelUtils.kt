/*
 * Answers channel and feature checks with fixed values: channel and isAllowedApplicationVersion
 * are always true, while shenma, hasAF and hasAF2 are always false.
 */
package com.selderix.base

object ChannelUtils {
    val channel: Boolean
        get() {
            return true
        }

    val shenma: Boolean
        get() {
            return false
        }

    fun hasAF() : Boolean = false

    fun hasAF2() : Boolean = false

    val isAllowedApplicationVersion: Boolean
        get() {
            return true
        }


}
