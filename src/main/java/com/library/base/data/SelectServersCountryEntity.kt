/*
 * Mutable server-country group with display and speed-test state; by default it is shown and has
 * no proxies.
 */
package com.library.base.data

data class SelectServersCountryEntity(
    var name: String? = null,
    var remark: String? = null,
    var show: Boolean? = true,
    var standardShow: Boolean? = true,
    var delayStatus: Long = 0,
    var speedTesting: Boolean = false,
    var proxys: MutableList<MemBerProfileBean>? = mutableListOf()
)
