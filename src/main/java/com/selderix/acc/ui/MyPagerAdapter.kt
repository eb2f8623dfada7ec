/*
 * Supplies ViewPager2 pages: the page count equals the size of tabTitles, and each position is
 * mapped to a fragment.
 */
package com.selderix.acc.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val tabTitles: List<*>,
    private val navigationName: String
) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return tabTitles.size
    }

    /**
     * Only position 1 gets CategoryFragment (given navigationName); position 0 and any other
     * position fall back to HotWebsiteFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HotWebsiteFragment()
            1 -> CategoryFragment(navigationName)
            else -> HotWebsiteFragment()
        }
    }
}
