/*
 * Models a list of orders as nested mutable data classes: an outer holder with an integer total
 * and an optional list of order records, where each record may carry one payment-info bundle that
 * has a separate optional slot per payment channel.
 */
package com.selderix.acc.model

/**
 * Every property has a default, so an instance can be built with no arguments; data stays null and
 * total stays 0 until set.
 */
data class OrderListEntity(
    var total: Int = 0,
    var data: List<DataBean>? = null
) {
    /**
     * Money fields such as price and the amount values are nullable strings, not numbers, while
     * ids and count are Ints defaulting to 0, so an unset id reads the same as a real 0.
     */
    data class DataBean(
        var created_at: String? = null,
        var updated_at: String? = null,
        var id: Int = 0,
        var order_type: String? = null,
        var order_remarks: String? = null,
        var trade_status: String? = null,
        var out_trade_no: String? = null,
        var original_amount: String? = null,
        var total_amount: String? = null,
        var buyer_pay_amount: String? = null,  // 实际支付
        var coupon_amount: String? = null,  // 优惠券抵扣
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
        var pay_name: String? = null,
        var pay_info: PayInfoBean? = null,
        var trade_no: String? = null,
        var buyer_logon_id: String? = null,
        var coupon_id: Int = 0,
        var coupon_name: String? = null
    ) {


        /**
         * The four channel slots are independent and all nullable; nothing here limits how many
         * are filled, so readers must null-check each one.
         */
        data class PayInfoBean(
            var alipay_info: AlipayInfoBean? = null,
            var epay_info: EpayInfoBean? = null,
            var adapay_info: AdapayInfoBean? = null,
            var unified_info: UnifiedInfoBean? = null
        ) {
            data class AdapayInfoBean(
                var pay_url: String? = null,
            )

            data class AlipayInfoBean(
                var qr_code: String? = null,
            )

            data class EpayInfoBean(
                var epay_api_url: String? = null,
                var epay_pre_create_pay: EpayPreCreatePayBean? = null,
            ) {

                data class EpayPreCreatePayBean(
                    var pid: Int = 0,
                    var type: String? = null,
                    var out_trade_no: String? = null,
                    var notify_url: String? = null,
                    var return_url: String? = null,
                    var name: String? = null,
                    var money: String? = null,
                    var sign: String? = null,
                    var sign_type: String? = null,
                )
            }

            /**
             * Unlike AlipayInfoBean, qr_code here is a nullable Boolean defaulting to false, so it
             * holds a flag rather than the code text.
             */
            data class UnifiedInfoBean(
                var gateway: String? = null,
                var channel: String? = null,
                var pay_url: String? = null,
                var pay_content: String? = null,
                var qr_code: Boolean? = false,
            )
        }
    }
}
