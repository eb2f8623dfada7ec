/*
 * On each selected-node change, refreshes the tag filter and display, then has the view model act
 * on the choice.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.flow.collect

class HomeFragmentSelectedTagObserver(private val fragment: HomeFragment) {

    suspend fun run() {
        HomeFragment.getClashViewModelOf(fragment).selectedNodeFlow().collect {
            HomeFragment.callRefreshTagFilter(fragment)
            HomeFragment.showSelectedNodeBridge(fragment)
            // The auto-match label selects the fastest node instead of applying a named one.
            if (it != "自动匹配最快网络") {
                HomeFragment.getClashViewModelOf(fragment).applySelectedNode()
            } else {
                HomeFragment.getClashViewModelOf(fragment).selectFastestNode()
            }
        }
    }
}
