/*
 * Wraps the list of information entries; the list may be null.
 */
package com.selderix.acc.manager

import com.selderix.acc.model.InformationEntity

data class InformationBean(
    val data: List<InformationEntity>? = null,
)
