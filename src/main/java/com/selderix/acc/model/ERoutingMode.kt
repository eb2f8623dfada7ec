package com.selderix.acc.model

/**
 * Routing mode stored under "pref_routing_mode": everything through the proxy, or local and mainland
 * addresses direct.
 */
enum class ERoutingMode(val value: String) {
    GLOBAL_PROXY("0"),
    BYPASS_LAN_MAINLAND("3")
}
