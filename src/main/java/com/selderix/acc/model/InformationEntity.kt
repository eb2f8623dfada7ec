package com.selderix.acc.model

/**
 * A notice is an article row (id, title, HTML content, ...), the same shape as DefaultArticleEntity.
 */
typealias InformationEntity = DefaultArticleEntity
