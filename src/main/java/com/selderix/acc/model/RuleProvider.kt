/*
 * Describes a rule source; its strings default to empty and interval to 0.
 */
package com.selderix.acc.model

data class RuleProvider(
        val type: String = "",
        val behavior: String = "",
        val url: String = "",
        val path: String = "",
        val interval: Int = 0
)
