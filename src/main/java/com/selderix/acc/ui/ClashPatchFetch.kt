/*
 * Suspends while ClashManager fetches its patch, for callers in this package.
 */
package com.selderix.acc.ui

import com.selderix.acc.manager.clash.ClashManager

internal suspend fun fetchClashPatch() {
    ClashManager.fetchPatch()
}
