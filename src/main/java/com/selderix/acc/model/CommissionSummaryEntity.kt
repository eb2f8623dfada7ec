/*
 * Holds four commission summary figures as mutable nullable strings, each null until assigned.
 */
package com.selderix.acc.model

data class CommissionSummaryEntity(
    var total_invitation: String? = null,
    var total_commission_amount: String? = null,
    var pending_withdrawal_amount: String? = null,
    var total_consumption_amount: String? = null
)
