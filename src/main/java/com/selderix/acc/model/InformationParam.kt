/*
 * Describes a table query: the table name, paging settings and a list of per-field filter
 * conditions, all optional.
 */
package com.selderix.acc.model

data class InformationParam(
        var table_name: String? = null,
        var pagination: PaginationBean? = null,
        var field_params_list: List<FieldParamsListBean>? = null
) {

    data class PaginationBean(
            var page_num: Int = 0,
            var page_size: Int = 0,
            var order_by: String? = null
    )

    /**
     * One filter entry; all five strings default to null.
     */
    data class FieldParamsListBean(
            var field: String? = null,
            var field_type: String? = null,
            var condition: String? = null,
            var condition_value: String? = null,
            var operator: String? = null
    )
}
