/*
 * Models one purchase order as Gson reads it from JSON, with the payment details nested inside it.
 * Each property is bound to its snake_case JSON key by its SerializedName annotation. The object
 * tree runs from PurchaseBean to PayInfo and then to one class per payment block. No class holds
 * logic, so all values are set by deserialization or by callers through the mutable properties.
 */
package com.selderix.acc.model

import com.google.gson.annotations.SerializedName

/**
 * Money values such as price, totalAmount and couponAmount are strings and are never parsed here,
 * while ids and count are nullable Ints. Because every constructor parameter has a default, Kotlin
 * also makes a no-argument constructor, which Gson can use, so a key missing from the JSON keeps
 * its default of null.
 */
data class PurchaseBean(
    @SerializedName("balance_amount") var balanceAmount: String? = null,
    @SerializedName("buyer_logon_id") var buyerLogonId: String? = null,
    @SerializedName("buyer_pay_amount") var buyerPayAmount: String? = null,
    @SerializedName("count") var count: Int? = null,
    @SerializedName("coupon_amount") var couponAmount: String? = null,
    @SerializedName("coupon_id") var couponId: Int? = null,
    @SerializedName("coupon_name") var couponName: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("customer_service_id") var customerServiceId: Int? = null,
    @SerializedName("deliver_text") var deliverText: String? = null,
    @SerializedName("deliver_type") var deliverType: String? = null,
    @SerializedName("des") var des: String? = null,
    @SerializedName("goods_id") var goodsId: Int? = null,
    @SerializedName("goods_type") var goodsType: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("order_remarks") var orderRemarks: String? = null,
    @SerializedName("order_type") var orderType: String? = null,
    @SerializedName("original_amount") var originalAmount: String? = null,
    @SerializedName("out_trade_no") var outTradeNo: String? = null,
    @SerializedName("pay_id") var payId: Int? = null,
    @SerializedName("pay_info") var payInfo: PayInfo? = null,
    @SerializedName("pay_type") var payType: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("referrer_user_id") var referrerUserId: Int? = null,
    @SerializedName("referrer_user_name") var referrerUserName: String? = null,
    @SerializedName("register_at") var registerAt: String? = null,
    @SerializedName("subject") var subject: String? = null,
    @SerializedName("total_amount") var totalAmount: String? = null,
    @SerializedName("trade_no") var tradeNo: String? = null,
    @SerializedName("trade_status") var tradeStatus: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("user_id") var userId: Int? = null,
    @SerializedName("user_name") var userName: String? = null
) {
    // Holds a separate nullable block for each payment form. Any mix of blocks, or none of them,
    // can deserialize, so callers must check which ones are non-null.
    data class PayInfo(
        @SerializedName("adapay_info") var adapayInfo: AdapayInfo? = null,
        @SerializedName("alipay_info") var alipayInfo: AlipayInfo? = null,
        @SerializedName("epay_info") var epayInfo: EpayInfo? = null,
        @SerializedName("unified_info") var unified_info: UnifiedInfoBean? = null
    ) {
        /**
         * Its only content is the payment URL string from the JSON.
         */
        data class AdapayInfo(
            @SerializedName("pay_url") var payUrl: String? = null
        )

        /**
         * Here qr_code is a String, unlike the Boolean qr_code in UnifiedInfoBean.
         */
        data class AlipayInfo(
            @SerializedName("qr_code") var qrCode: String? = null
        )

        /**
         * Pairs an API URL with the parameters in EpayPreCreatePay.
         */
        data class EpayInfo(
            @SerializedName("epay_api_url") var epayApiUrl: String? = null,
            @SerializedName("epay_pre_create_pay") var epayPreCreatePay: EpayPreCreatePay? = null
        ) {
            /**
             * Keeps the fields, sign and sign_type included, exactly as received; nothing here
             * builds or checks them.
             */
            data class EpayPreCreatePay(
                @SerializedName("money") var money: String? = null,
                @SerializedName("name") var name: String? = null,
                @SerializedName("notify_url") var notifyUrl: String? = null,
                @SerializedName("out_trade_no") var outTradeNo: String? = null,
                @SerializedName("pid") var pid: Int? = null,
                @SerializedName("return_url") var returnUrl: String? = null,
                @SerializedName("sign") var sign: String? = null,
                @SerializedName("sign_type") var signType: String? = null,
                @SerializedName("type") var type: String? = null
            )
        }
        /**
         * qr_code defaults to false instead of null, but an explicit JSON null still sets it to
         * null. The property names keep the JSON snake_case spelling.
         */
        data class UnifiedInfoBean(
            @SerializedName("gateway") var gateway: String? = null,
            @SerializedName("channel") var channel: String? = null,
            @SerializedName("pay_url") var pay_url: String? = null,
            @SerializedName("pay_content") var pay_content: String? = null,
            @SerializedName("qr_code") var qr_code: Boolean? = false
        )

    }
}
