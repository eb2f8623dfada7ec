/*
 * Groups public settings in mutable fields whose defaults let an empty instance be built and
 * filled later.
 */
package com.selderix.acc.model

data class PublicSettingEntity (
    // 前端地址
    var frontend_url: String? = null,
    // 后端地址
    var backend_url: String? = null,
    // 是否允许游客注册
    var enable_guest_register :Boolean = false,
    // 安卓是否在审核中
    var android_reviewing :Boolean = false,
    // 最近一次更新监测节点的时间
    var node_updated_at: Long = 0
){
    //奖池
    data class JackpotBean(
        //当前余额
        var balance : Double=0.0,
        //权重
        var weight : Int=0
    )
}
