package com.selderix.acc.model

/**
 * 服务器国家实体
 */
    data class SelectServersCountryEntity(
        /**
         * 国家名称
         */
        var name: String? = null,
        var remark: String? = null,
        var show: Boolean? = true,
        var standardShow: Boolean? = true,
        var delayStatus: Long = 0,
        var speedTesting: Boolean = false,
        var proxys: MutableList<MemBerProfileBean>? = ArrayList()
)
