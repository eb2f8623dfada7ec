/*
 * Row of a balance statement list, with nullable text fields, amounts kept as strings, and ids
 * defaulting to zero.
 */
package com.selderix.acc.model

data class BalanceListEntity(
    var created_at: String?= null,
    var updated_at: String?= null,
    var id: Int = 0,
    var user_id: Int = 0,
    var title: String? =null,
    var type: String? =null,
    var amount: String? =null,
    var final_amount: String? =null

)
