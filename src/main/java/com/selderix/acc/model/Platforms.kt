package com.selderix.acc.model

/**
 * Every entry, googlepay and jidianlepay included, is required and non-null, with no defaults.
 */
data class Platforms(
    val android: Platform, val ios: Platform, val windows: Platform, val darwin: Platform,
    val googlepay: Platform, val jidianlepay: Platform
)
