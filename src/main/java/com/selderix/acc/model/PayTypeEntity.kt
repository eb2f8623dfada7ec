/*
 * Holds one payment type record with status flags and an optional settings block per gateway, each
 * a nested data class. Every constructor parameter has a default, so each class can be built with
 * no arguments and filled in later.
 */
package com.selderix.acc.model

/**
 * Data class equality and hashCode cover every constructor property, including isSelected, so
 * marking one copy selected makes it unequal to an otherwise identical record.
 */
data class PayTypeEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id: Int = 0,
    var name: String? = null,
    var pay_type: String? = null,
    var pay_logo_url: String? = null,
    var status: Boolean = false,
    var visible: Boolean = false,
    var alipay: AlipayBean? = null,
    var epay: EpayBean? = null,
    var adapay: AdapayBean? = null,
    var unified: UnifiedInfoBean? = null,
    var isSelected: Boolean = false
) {

    data class UnifiedInfoBean(
        var gateway: String? = null,
        var channel: String? = null,
        var pay_url: String? = null,
        var pay_content: String? = null
    )

    data class AdapayBean(
        var adapay_app_id: String? = null,
        var adapay_api_key: String? = null,
        var adapay_public_key: String? = null,
        var adapay_private_key: String? = null,
        var adapay_notify_url: String? = null
    )

    data class AlipayBean(
        var alipay_app_id: String? = null,
        var alipay_notify_url: String? = null,
        var alipay_app_private_key: String? = null,
        var alipay_ali_public_key: String? = null,
        var alipay_encrypt_key: String? = null
    )

    /**
     * Unlike the nullable String fields, epay_pid defaults to 0 rather than null.
     */
    data class EpayBean(
        var epay_pid: Int = 0,
        var epay_key: String? = null,
        var epay_api_url: String? = null,
        var epay_return_url: String? = null,
        var epay_notify_url: String? = null,
        var epay_type: String? = null
    )

}
