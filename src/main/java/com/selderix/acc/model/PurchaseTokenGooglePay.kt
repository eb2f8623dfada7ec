package com.selderix.acc.model

/**
 * 谷歌支付购买token json
 */
data class PurchaseTokenGooglePay(
    var orderId:String? = null,
    var packageName: String? = null,
    var productId: String? = null,
    /**
     * 购买状态
     */
    var purchaseState: Int? = null,
    var purchaseTime: Long? = null,
    /**
     * 检验购买的token值
     */
    var purchaseToken: String? = null,
)
