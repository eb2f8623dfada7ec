/*
 * Moves the main screen through a before state and an after state, suspending between them. Every
 * view access goes through the nullable binding, so any update is skipped while binding is null.
 */
package com.selderix.acc.ui

import android.view.View
import com.selderix.acc.R
import kotlinx.coroutines.Job

// Shows the countdown overlay, waits for the countdown job, then restores the start button.
internal suspend fun MainActivity.startCountdown(countdownJob: Job) {
    binding?.lyMain?.overlay?.visibility = View.VISIBLE
    // The start button stays unclickable until the job finishes, which blocks a second start
    // meanwhile.
    binding?.lyMain?.vgaStart?.isClickable = false
    binding?.lyMain?.tvCountdown?.visibility = View.VISIBLE
    binding?.lyMain?.tvCountdown?.text = "3"
    binding?.lyMain?.mainStart?.visibility = View.GONE
    binding?.lyMain?.vgaText?.text = getString(R.string.starting)
    binding?.lyMain?.rippleView?.startRippleAnimation()
    binding?.lyMain?.mainStart?.background = resources.getDrawable(R.mipmap.icon_fs_main_close, theme)

    // Suspends until countdownJob completes or is cancelled; if this coroutine is itself
    // cancelled, none of the restore steps below run.
    countdownJob.join()
    binding?.lyMain?.tvCountdown?.visibility = View.GONE
    binding?.lyMain?.overlay?.visibility = View.GONE
    binding?.lyMain?.mainStart?.visibility = View.VISIBLE
    binding?.lyMain?.vgaText?.text = getString(R.string.end_running)
    binding?.lyMain?.rippleView?.startRippleAnimation()
    binding?.lyMain?.mainStart?.background = resources.getDrawable(R.mipmap.icon_fs_main_close, theme)
    binding?.lyMain?.vgaStart?.isClickable = true
    newClashViewMode.setClashButtonState(1)
}
