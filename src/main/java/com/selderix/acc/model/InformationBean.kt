/*
 * Wraps a nullable mutable list of InformationEntity items, which is null unless a list is passed.
 */
package com.selderix.acc.model

data class InformationBean(
        val data: MutableList<InformationEntity>? = null
)
