/*
 * Pairs string-keyed rule providers with a rule list, and both start empty by default.
 */
package com.selderix.acc.model

data class ClashConfigBean(
    val ruleProviders: Map<String, RuleProvider> = mapOf(),
    val rules: List<Rule> = listOf()
)
