/*
 * Holds one order record as a mutable data class, with payment details nested by provider under
 * pay_info. Every property has a default, so the class can be built with no arguments and filled
 * in field by field, with absent text left null and absent integers left 0.
 */
package com.selderix.acc.model

/**
 * Money fields such as total_amount, price and coupon_amount are strings and need parsing before
 * any arithmetic; an id of 0 looks the same as a missing one.
 */
data class OrderData(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id: Int = 0,
    var order_type: String? = null,
    var order_remarks: String? = null,
    var trade_status: String? = null,
    var out_trade_no: String? = null,
    var original_amount: String? = null,
    var total_amount: String? = null,
    var buyer_pay_amount: String? = null,
    var coupon_amount: String? = null,
    var balance_amount: String? = null,
    var user_id: Int = 0,
    var user_name: String? = null,
    var goods_id: Int = 0,
    var des: String? = null,
    var goods_type: String? = null,
    var deliver_type: String? = null,
    var deliver_text: String? = null,
    var subject: String? = null,
    var price: String? = null,
    var count: Int = 0,
    var customer_service_id: Int = 0,
    var pay_id: Int = 0,
    var pay_type: String? = null,
    var pay_info: PayInfoBean? = null,
    var trade_no: String? = null,
    var buyer_logon_id: String? = null,
    var coupon_id: Int = 0,
    var coupon_name: String? = null
) {
    /**
     * The three provider slots are nullable and independent, and nothing here requires exactly one
     * of them to be set.
     */
    data class PayInfoBean(
        var alipay_info: AlipayInfoBean? = null,
        var epay_info: EpayInfoBean? = null,
        var adapay_info: AdapayInfoBean? = null
    ) {
        data class AlipayInfoBean(
            var qr_code: String? = null
        )

        data class EpayInfoBean(
            var epay_api_url: String? = null,
            var epay_pre_create_pay: EpayPreCreatePayBean? = null
        ) {
            /**
             * Groups a pre-created payment request's fields with its sign and sign_type.
             */
            data class EpayPreCreatePayBean(
                var pid: Int = 0,
                var type: String? = null,
                var out_trade_no: String? = null,
                var notify_url: String? = null,
                var return_url: String? = null,
                var name: String? = null,
                var money: String? = null,
                var sign: String? = null,
                var sign_type: String? = null
            )
        }

        data class AdapayInfoBean(
            var pay_url: String? = null
        )
    }
}
