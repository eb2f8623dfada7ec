/*
 * Spins the refresh icon while refreshing or while the first load state is 1. Otherwise it stops
 * the spin after a pause and resets the icon.
 */
package com.selderix.acc.ui.fragment

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.delay

suspend fun HomeFragment.renderRefreshDelayed(
    clashRefreshingState: Boolean,
    firstClashLoadingState: Int
) {
    if (clashRefreshingState || firstClashLoadingState == 1) {
        // The animator is built once and reused: one full turn every 1500 ms, linear, repeating
        // without end.
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(
                binding?.refreshIcon,
                "rotation",
                0f,
                360f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 1500
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }
        // Repeated calls during a refresh leave an already running spin alone instead of
        // restarting it from 0°.
        if (alphaAnimator?.isRunning != true) {
            alphaAnimator?.start()
        }
    } else {
        // The 500 ms wait delays the stop. The animator is then cancelled, the icon snaps back to
        // 0°, and the list is notified with an empty tag.
        delay(500)
        alphaAnimator?.cancel()
        binding?.refreshIcon?.rotation = 0f
        notifyRecyclerViewByTag("")
    }
}
