package com.selderix.acc.model

/**
 * Paged query for the duration bonus statement. Every property has a default, so
 * DurationBonusParsms() with no arguments is valid.
 */
data class DurationBonusParsms(
    var table_name: String? = null,
    var pagination: PaginationBean? = null
) {
    data class PaginationBean(
        var page_num: Int = 0,
        var page_size: Int = 0,
        var order_by: String? = null
    )
}
