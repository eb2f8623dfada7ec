/*
 * Carries an id paired with a b64s string; both default to null.
 */
package com.selderix.acc.model

data class BaseCaptchaEntity(
        var id: String? = null,
        var b64s: String? = null
)
