package com.selderix.acc.model

/**
 * 签到详情
 *
 */
data class CheckEntity(
    var duration_val: Int = 0, // 时长值
    var is_win: Boolean = false,
    var message: String = "",// 消息内容
    val next_draw_at: String = ""
)
