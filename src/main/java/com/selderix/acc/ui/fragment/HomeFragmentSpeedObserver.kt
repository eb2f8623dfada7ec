/*
 * While the home view is resumed, each speedList emission is logged and then refreshes the speed
 * items before re-showing the selected node, in that order.
 */
package com.selderix.acc.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun HomeFragment.observeSpeedList() {
	viewLifecycleOwner.lifecycleScope.launch {
		viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
			getClashViewModelOf(this@observeSpeedList).speedList.collectLatest { goProxies ->
				LocalLogUtils.e("HomeFragment", "speedList:${goProxies.joinToString()}")
				callNotifySpeedItems()
				showSelectedNodeBridge()
			}
		}
	}
}
