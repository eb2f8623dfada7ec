/*
 * Wraps a child in a frame that decides, gesture by gesture, whether the parent may take over
 * touches. It saves the start point on ACTION_DOWN and measures the offset from it on each
 * ACTION_MOVE. The host itself always returns FrameLayout's default interception result.
 */
package com.selderix.acc.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Asks the parent not to intercept touches when a gesture starts, and lets it
 * intercept again once the movement's |dy| / |dx| ratio drops below [degree].
 */
class VerticalScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var initialX = 0f
    private var initialY = 0f
    private var degree = 1.0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (parent == null) {
            super.onInterceptTouchEvent(ev)
        } else {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                initialX = ev.x
                initialY = ev.y
                // Blocking is set again at every new gesture, so a release from an earlier gesture
                // does not carry over.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val xDistance = ev.x - initialX
                val yDistance = ev.y - initialY
                val xMove = Math.abs(xDistance)
                val yMove = Math.abs(yDistance)
                // For dx = 30 and dy = 10 the ratio is 0.33, which is under 1.0, so the parent may
                // intercept. With dx = 0 the ratio is Infinity or NaN, and neither is below
                // [degree], so the parent stays blocked.
                val angle = yMove / xMove
                if (angle < degree) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }

            }
            super.onInterceptTouchEvent(ev)
        }
    }

}
