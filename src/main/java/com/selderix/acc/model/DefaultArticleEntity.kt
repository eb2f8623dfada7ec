/*
 * Mutable article record whose text fields default to null, id to zero, and the status and html
 * flags to false, so an unfilled instance is valid.
 */
package com.selderix.acc.model

data class DefaultArticleEntity(
    var created_at: String? = null,
    var updated_at: String? = null,
    var id: Int = 0,
    var type: String? = null,
    var status: Boolean = false,
    var html: Boolean = false,
    var title: String? = null,
    var introduction: String? = null,
    var content: String? = null
)
