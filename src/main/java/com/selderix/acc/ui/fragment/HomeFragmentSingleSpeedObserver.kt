/*
 * Refreshes the single-line speed display on each emission of speedSingleList, collecting only
 * while the home view is resumed; the log line reads the flow's current value instead of the
 * emitted one.
 */
package com.selderix.acc.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun HomeFragment.observeSingleSpeed() {
	viewLifecycleOwner.lifecycleScope.launch {
		viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
			getClashViewModelOf(this@observeSingleSpeed).speedSingleList.collectLatest {
				LocalLogUtils.e("homefragment", "clashViewModel.speedSingleList:${getClashViewModelOf(this@observeSingleSpeed).speedSingleList.value}")
				// 刷新单线速度
				callRefreshSpeedSingle()
			}
		}
	}
}
