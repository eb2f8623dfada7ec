/*
 * Holds one rule as type, target and action strings, each empty by default.
 */
package com.selderix.acc.model

data class Rule(
        val type: String = "",
        val target: String = "",
        val action: String = ""
)
