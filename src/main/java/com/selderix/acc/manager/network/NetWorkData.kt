/*
 * Holds one string constant, shared as a compile-time const.
 */
package com.selderix.acc.manager.network

object NetWorkData {

    const val HTTP_GUEST_LOGIN_ERROR = "-000001"
}
