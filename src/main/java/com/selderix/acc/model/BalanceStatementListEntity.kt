/*
 * Pairs a table name with nested page number, page size and ordering settings.
 */
package com.selderix.acc.model

data class BalanceStatementListEntity(
    var table_name: String? = null,
    var pagination: PaginationBean? = null
) {
    data class PaginationBean(
        var page_num: Int = 0,
        var page_size: Int = 0,
        var order_by: String? = null
    )
}
