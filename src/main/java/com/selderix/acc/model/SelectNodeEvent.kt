/*
 * Carries a chosen node's name; nodeName has no default and cannot be null.
 */
package com.selderix.acc.model

data class SelectNodeEvent(
    var nodeName: String,
)
