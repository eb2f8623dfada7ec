/*
 * Holds a payment or order result as a tree of mutable data classes: an outer code and message
 * plus a Data record, whose order fields include a PayInfo that groups three optional payloads.
 * Every property has a default, so each class can be built empty and filled in later, and nested
 * objects stay null when not supplied.
 */
package com.selderix.acc.model

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor; code reads 0 until it is set.
 */
data class GooglePayResultInfoEntity (
    var code: Int = 0,
    var data: Data? = null,
    var msg: String? = null
) {
    data class AdaPayInfo (
        var payUrl: String? = null
    )

    data class AlipayInfo (
        var qrCode: String? = null
    )

    data class EpayInfo (
        var epayApiUrl: String? = null,
        var epayPreCreatePay: EpayPreCreatePay? = null
    ) {
        /**
         * Amounts such as money are kept as strings rather than numbers, so their text is kept
         * exactly as given; pid defaults to 0.
         */
        data class EpayPreCreatePay (
            var money: String? = null,
            var name: String? = null,
            var notifyUrl: String? = null,
            var outTradeNo: String? = null,
            var pid: Int = 0,
            var returnUrl: String? = null,
            var sign: String? = null,
            var signType: String? = null,
            var type: String? = null
        )
    }

    /**
     * Int fields such as count, goodsId and userId fall back to 0 rather than null, so a missing
     * value cannot be told apart from a real zero.
     */
    data class Data (
        var balanceAmount: String? = null,
        var buyerLogonId: String? = null,
        var buyerPayAmount: String? = null,
        var count: Int = 0,
        var couponAmount: String? = null,
        var couponId: Int = 0,
        var couponName: String? = null,
        var createdAt: String? = null,
        var customerServiceId: Int = 0,
        var deliverText: String? = null,
        var deliverType: String? = null,
        var des: String? = null,
        var goodsId: Int = 0,
        var goodsType: String? = null,
        var id: Int = 0,
        var orderRemarks: String? = null,
        var orderType: String? = null,
        var originalAmount: String? = null,
        var outTradeNo: String? = null,
        var payId: Int = 0,
        var payInfo: PayInfo? = null,
        var payType: String? = null,
        var price: String? = null,
        var referrerUserId: Int = 0,
        var referrerUserName: String? = null,
        var subject: String? = null,
        var totalAmount: String? = null,
        var tradeNo: String? = null,
        var tradeStatus: String? = null,
        var updatedAt: String? = null,
        var userId: Int = 0,
        var userName: String? = null
    )

    /**
     * The three payloads are separate nullable fields, and nothing here limits how many are set,
     * so callers must null-check each one.
     */
    data class PayInfo (
        var adapayInfo: AdaPayInfo? = null,
        var alipayInfo: AlipayInfo? = null,
        var epayInfo: EpayInfo? = null
    )
}
