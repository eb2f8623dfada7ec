/*
 * Re-renders the home fragment each time the view model's refresh flow emits, ignoring the emitted
 * value.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.flow.collect

class HomeFragmentRefreshObserver(private val fragment: HomeFragment) {

    suspend fun run() {
        HomeFragment.getClashViewModelOf(fragment).refreshFlow().collect {
            HomeFragment.renderRefreshBridge(fragment)
        }
    }
}
