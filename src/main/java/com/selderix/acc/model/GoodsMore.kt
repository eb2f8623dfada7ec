/*
 * Carries goods ids, which default to three fixed ids, plus type, time zone and card fields that
 * stay mutable.
 */
package com.selderix.acc.model

data class GoodsMore(
    val goods_ids: List<Int> = listOf(8, 9, 16),
    var live_type: Int = 0,
    var time_zone: String = "",
    var phone_card: String = "",
)
