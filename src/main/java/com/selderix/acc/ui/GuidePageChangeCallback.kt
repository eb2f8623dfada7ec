/*
 * Attached to NewSplashActivity's guide ViewPager2, it updates the start button on every page
 * selection from the adapter's item count.
 */
package com.selderix.acc.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.selderix.acc.ui.adapter.GuidePagerAdapter

/**
 * The start button shows only on the last guide page.
 */
class GuidePageChangeCallback(
    private val adapter: GuidePagerAdapter,
    private val activity: NewSplashActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // INVISIBLE keeps the button's space, so the layout does not shift. With 3 pages, only
        // position 2 shows it.
        activity.binding.btnStart.visibility =
            if (position == adapter.itemCount - 1) View.VISIBLE else View.INVISIBLE
    }
}
