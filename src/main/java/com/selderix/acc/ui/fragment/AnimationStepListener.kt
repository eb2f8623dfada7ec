/*
 * Drives the home screen's connect animation as a chain of steps. Each time an animation ends, it
 * advances a counter shared through stepCounter. The first end loads R.raw.a. The second end moves
 * on to R.raw.d if the fragment reports a pending start. Otherwise it replays part of R.raw.a and
 * rewinds the counter, so the wait repeats. The third end, again only with a pending start, loads
 * R.raw.b and switches the fragment's views to the running state.
 */
package com.selderix.acc.ui.fragment

import android.animation.Animator
import android.view.View
import com.selderix.acc.R
import kotlin.jvm.internal.Ref

/**
 * 连接动画步骤链：依赖 fragment 的状态和视图。
 */
class AnimationStepListener(
    private val stepCounter: Ref.IntRef,
    private val fragment: HomeFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * The counter begins wherever the caller set it, so from 0 the first end yields 1. Values
     * above 3 match no branch, so any later end does nothing.
     */
    override fun onAnimationEnd(animation: Animator) {
        stepCounter.element = stepCounter.element + 1
        if (stepCounter.element == 1) {
            fragment.binding?.lottieView?.setAnimation(R.raw.a)
            fragment.binding?.lottieView?.B(0f, 0.8f)
            fragment.binding?.lottieView?.setSpeed(1f)
            fragment.binding?.lottieView?.x()
        } else if (stepCounter.element == 2) {
            if (fragment.getPendingStart()) {
                fragment.binding?.pulseImage!!.visibility = View.VISIBLE
                val params = fragment.binding?.lottieView?.layoutParams
                params?.width = fragment.dpToPx(66)
                params?.height = fragment.dpToPx(66)
                fragment.binding?.lottieView?.layoutParams = params
                fragment.binding?.lottieView?.setAnimation(R.raw.d)
                fragment.binding?.lottieView?.setSpeed(1f)
                fragment.binding?.lottieView?.x()
                // This also starts the fragment's animationController alongside the Lottie view.
                fragment.animationController.start()
            } else {
                fragment.binding?.lottieView?.B(0.4f, 0.9f)
                fragment.binding?.lottieView?.setAnimation(R.raw.a)
                fragment.binding?.lottieView?.x()
                // Rewinding to 1 means the next end increments to 2 again, so this branch loops
                // until getPendingStart returns true.
                stepCounter.element = 1
            }
        } else if (stepCounter.element == 3) {
            // If no start is pending at step 3, nothing is replayed and the counter stays at 3.
            if (fragment.getPendingStart()) {
                fragment.binding?.lottieView?.visibility = View.VISIBLE
                val params = fragment.binding?.lottieView?.layoutParams
                params?.width = fragment.dpToPx(97)
                params?.height = fragment.dpToPx(97)
                fragment.binding?.lottieView?.layoutParams = params
                fragment.binding?.lottieView?.setAnimation(R.raw.b)
                fragment.binding?.lottieView?.v(true)
                fragment.binding?.lottieView?.setSpeed(0.5f)
                fragment.binding?.lottieView?.x()

                fragment.binding?.pulseView!!.visibility = View.VISIBLE
                fragment.startAlphaPulseBridge(fragment.binding?.pulseView!!)

                fragment.binding?.iconImage?.visibility = View.VISIBLE
                fragment.binding?.iconImage?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.y))

                fragment.binding?.iconImage?.visibility = View.VISIBLE
                fragment.binding?.iconImage?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.y))
                fragment.binding?.buttonImage?.isClickable = true
                fragment.binding?.pulseImage?.visibility = View.GONE
                fragment.binding?.iconImage?.visibility = View.VISIBLE
                fragment.binding?.buttonImage?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.a))
                fragment.binding?.iconImage?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.y))
                fragment.binding?.statusText?.text = "运行中"
                fragment.binding?.actionText?.text = "点击断开连接"
                // Clearing the pending flag and re-enabling connectButton at full alpha ends the
                // sequence with the button usable again.
                fragment.setConnectPending(false)
                fragment.binding?.connectButton?.isEnabled = true
                fragment.binding?.connectButton?.alpha = 1f
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
