/*
 * Permission callback whose granted and denied handlers both ignore every result they are given.
 */
package com.selderix.acc.ui

import com.hjq.permissions.OnPermissionCallback

internal class MainPermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
    }
}
