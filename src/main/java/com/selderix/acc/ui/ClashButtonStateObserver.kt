/*
 * Mirrors the clash button state flow onto the main screen's label, ripple animation and start
 * button background; the call suspends while it collects, so it must run inside a coroutine.
 */
package com.selderix.acc.ui

import com.selderix.acc.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.observeClashButtonState() {
        newClashViewMode.clashButtonState.collectLatest {
            // Only the value 1 gives the running look; 0 or any other value falls to the idle
            // look.
            if (it == 1) {
                binding?.lyMain?.vgaText?.text = getString(R.string.end_running)
                binding?.lyMain?.rippleView?.startRippleAnimation()
                binding?.lyMain?.mainStart?.background = resources.getDrawable(R.mipmap.icon_fs_main_close)
            } else {
                binding?.lyMain?.vgaText?.text = getString(R.string.running)
                binding?.lyMain?.rippleView?.stopRippleAnimation()
                binding?.lyMain?.mainStart?.background = resources.getDrawable(
                    R.mipmap.icon_fs_main_start,
                    this@observeClashButtonState.theme
                )
            }
        }
}
