/*
 * Collects the selected-tag flow and refreshes the mode icon for each value; collectLatest drops
 * unfinished handling when a newer tag arrives.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal class ClashStateObserver(private val fragment: HomeFragment) {

    suspend fun observe() {
        HomeFragment.getClashViewModelOf(fragment).getSelectedTagFlow().collectLatest { selected: String? ->
            val updater = GlobalIconUpdater(fragment)
            updater.update(selected)
        }
    }
}
