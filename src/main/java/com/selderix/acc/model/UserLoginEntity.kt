/*
 * Mutable holder in which the token, the User and an untyped removed value are all nullable.
 */
package com.selderix.acc.model

data class UserLoginEntity(
    var removed: Any?,
    var token: String?,
    var user: User?
)
