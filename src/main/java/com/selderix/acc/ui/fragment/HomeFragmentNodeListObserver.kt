/*
 * Keeps the home node list in step with the view model: each emitted list replaces the adapter's
 * nodes, then the tag filter, member level and display are refreshed in that order.
 */
package com.selderix.acc.ui.fragment

import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.flow.collect

class HomeFragmentNodeListObserver(private val fragment: HomeFragment) {

    suspend fun run() {
        HomeFragment.getClashViewModelOf(fragment).allNodeListFlow().collect { allNodeList ->
            LocalLogUtils.e("allNodeList", "allNodeList" + allNodeList.size)
            // Lists of zero or one node are skipped, so the adapter keeps its previous nodes.
            if (allNodeList.isEmpty() || allNodeList.size == 1) return@collect
            HomeFragment.getNodeAdapterOf(fragment).updateNodes(allNodeList)
            HomeFragment.callRefreshTagFilter(fragment)
            HomeFragment.getNodeAdapterOf(fragment).updateMemberLevel(HomeFragment.getUserInfoViewModelOf(fragment).userInfoFlow().value?.member_level ?: 0)
            HomeFragment.notifyRecyclerViewByTagBridge(fragment, "")
        }
    }
}
