/*
 * Collects tagFilter while the home view is resumed; each emission refreshes the tag options and
 * then re-shows the selected node.
 */
package com.selderix.acc.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun HomeFragment.observeTagFilter() {
	viewLifecycleOwner.lifecycleScope.launch {
		viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
			getClashViewModelOf(this@observeTagFilter).tagFilter.collectLatest {
				// 刷新标签选项
				callRefreshTagFilter()
				showSelectedNodeBridge()
			}
		}
	}
}
