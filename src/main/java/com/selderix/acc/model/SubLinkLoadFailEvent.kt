package com.selderix.acc.model

/**
 * Posted on EventBus when the subscription could not be loaded into the core.
 */
data class SubLinkLoadFailEvent(var loadFail: Boolean)
