/*
 * Holds one plan offer as four nullable strings defaulting to null; price and day are text, not
 * numbers.
 */
package com.selderix.acc.model

data class SVipEntity(
    /**
     * 套餐名称
     */
    var time :String?=null,

    /**
     * 套餐价格
     */
    var price:String?=null,

    /**
     * 套餐天数
     */
    var day:String?= null,

    /**
     * 套餐标签
     */
    var preference:String?=null
)
