package com.selderix.acc.design.store

import android.content.Context

/**
 * UI settings kept in the "ui" preferences. enableVpn: run the core behind the VPN interface (TunService)
 * rather than as a plain proxy (ClashService); on unless set otherwise.
 */
class UiStore(context: Context) {
    private val preferences = context.getSharedPreferences("ui", Context.MODE_PRIVATE)

    var enableVpn: Boolean
        get() = preferences.getBoolean("enable_vpn", true)
        set(value) = preferences.edit().putBoolean("enable_vpn", value).apply()
}
