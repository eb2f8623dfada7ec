package com.selderix.acc.model

/**
 * 签到设备
 *
 */
data class CheckDevice(
    var order_by: String? = null,   //排序字段
    var page_num: Int=0,
    var page_size: Int=0,
)
