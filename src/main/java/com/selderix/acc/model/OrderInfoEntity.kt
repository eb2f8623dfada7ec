/*
 * Holds an order record as nested mutable data classes: the order's own fields, plus a payment
 * block whose three optional sub-objects carry provider details. Every property has a default of
 * null or 0, so each class can be built with no arguments and filled in later.
 */
package com.selderix.acc.model

/**
 * Amounts such as total_amount and price are nullable strings, so callers must do any parsing or
 * arithmetic; an Int id left at 0 looks the same as a real id of 0.
 */
data class OrderInfoEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id:         kotlin.Int = 0,
    var order_type: String? = null,
    var order_remarks: String? = null,
    var trade_status: String? = null,
    var out_trade_no: String? = null,
    var original_amount: String? = null,
    var total_amount: String? = null,
    var buyer_pay_amount: String? = null,
    var coupon_amount: String? = null,
    var balance_amount: String? = null,
    var user_id:        kotlin.Int = 0,
    var user_name: String? = null,
    var goods_id: kotlin.Int = 0,
    var des:         String? = null,
    var goods_type: String? = null,
    var deliver_type: String? = null,
    var deliver_text: String? = null,
    var subject: String? = null,
    var price: String? = null,
    var count:          kotlin.Int = 0,
    var customer_service_id: kotlin.Int = 0,
    var pay_id: kotlin.Int = 0,
    var pay_type: String? = null,
    var pay_info: PayInfoBean? = null,
    var trade_no: String? = null,
    var buyer_logon_id: String? = null,
    var coupon_id: kotlin.Int = 0,
    var coupon_name: String? = null,
) {
    /**
     * Each provider field can be null on its own, and nothing here requires exactly one of them to
     * be set.
     */
    data class PayInfoBean(
        var alipay_info: AlipayInfoBean? = null,
        var epay_info : EpayInfoBean? = null,
        var adapay_info: AdapayInfoBean? = null,
    ) {
        data class AlipayInfoBean(
            var qr_code: String? = null
        )
        data class EpayInfoBean(
            var epay_api_url: String? = null,
            var epay_pre_create_pay: EpayPreCreatePayBean? = null
        ) {
            /**
             * These fields are request parameters, including sign and sign_type, for the endpoint
             * in epay_api_url; money is a string like the outer amounts.
             */
            data class EpayPreCreatePayBean(
                var pid: Int = 0,
                var type         : String? = null,
                var out_trade_no : String? = null,
                var notify_url   : String? = null,
                var return_url   : String? = null,
                var name         : String? = null,
                var money        : String? = null,
                var sign         : String? = null,
                var sign_type    : String? = null,
            )
        }

        /**
         * Holds only pay_url.
         */
        data class AdapayInfoBean(
            var pay_url: String? = null,
        )
    }
}
