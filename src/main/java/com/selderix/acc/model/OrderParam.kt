/*
 * Groups a table_name, a PaginationBean and a list of FieldParamsListBean entries; every property
 * has a default, so OrderParam() can be built empty and filled in.
 */
package com.selderix.acc.model

data class OrderParam(
    var table_name: String? = null,
    var pagination: PaginationBean? = null,
    var field_params_list: List<FieldParamsListBean?>? = null
){
    /**
     * page_num and page_size default to 0 and order_by to null.
     */
    data class PaginationBean(var page_num: Int = 0, var page_size: Int = 0, var order_by: String? = null)
    data class FieldParamsListBean(
        var field: String? = null,
        var field_chinese_name: String? = null,
        var field_type: String? = null,
        var condition: String? = null,
        var condition_value: String? = null,
        var operator: String? = null
    )
}
