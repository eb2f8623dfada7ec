/*
 * Holds one guide page's image resource, title and description text.
 */
package com.selderix.acc.model

data class GuidePage(
    val imageRes: Int,
    val title: String,
    val description: String
)
