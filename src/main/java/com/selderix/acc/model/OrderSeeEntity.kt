/*
 * Mutable, nested data classes hold one order message: a message_type string plus an order record
 * with status, amounts, user, goods, delivery, coupon and payment details. Payment details branch
 * into optional per-provider blocks. Every property has a default value, so each class can be
 * created with no arguments and filled in afterwards.
 */
package com.selderix.acc.model

data class OrderSeeEntity(
    var message: MessageBean? = null,
    var message_type: String? = null
) {

    /**
     * Money values such as price and total_amount are strings rather than numbers. Ids and count
     * are non-null Ints that default to 0, so an unset value reads as 0, not null.
     */
    data class MessageBean(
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
         * Each of the three provider blocks is nullable, and nothing here stops several from being
         * set at once.
         */
        data class PayInfoBean(
            var alipay_info: AlipayInfoBean? = null,
            var epay_info: EpayInfoBean? = null,
            var adapay_info: AdapayInfoBean? = null
        ) {

            data class AdapayInfoBean(
                var pay_url: String? = null
            )

            data class AlipayInfoBean(
                var qr_code: String? = null
            )

            /**
             * Pairs an API URL with the fields of a pre-created payment.
             */
            data class EpayInfoBean(
                var epay_api_url: String? = null,
                var epay_pre_create_pay: EpayPreCreatePayBean? = null
            ) {

                /**
                 * The class only stores sign and sign_type and neither computes nor checks the
                 * signature; money is kept as a string.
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
        }
    }
}
