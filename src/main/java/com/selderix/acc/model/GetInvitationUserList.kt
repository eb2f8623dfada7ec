package com.selderix.acc.model

/**
 * Paged query for the invited users ("user" table). Every property has a default, so
 * GetInvitationUserList() with no arguments is valid.
 */
data class GetInvitationUserList(
    var table_name: String? = null,
    var pagination: PaginationBean? = null
) {
    data class PaginationBean(
        var page_num: Int = 0,
        var page_size: Int = 0,
        var order_by: String? = null
    )
}
