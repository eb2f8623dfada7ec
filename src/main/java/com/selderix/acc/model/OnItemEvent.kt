/*
 * Wraps a single mutable onChangLine string in a data class.
 */
package com.selderix.acc.model

data class OnItemEvent(
    var onChangLine: String
)
