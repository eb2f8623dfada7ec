/*
 * Data record for a navigation entry; only img_url can be reassigned after creation.
 */
package com.selderix.acc.model

data class NavigationItem(
    val content: String,
    var img_url: String,
    val name: String,
    val package_name: String,
    val packagename: String,
    val url: String
)
