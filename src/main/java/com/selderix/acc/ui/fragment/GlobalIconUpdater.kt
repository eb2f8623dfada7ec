/*
 * Sets the fragment's mode icon from the selected tag, and does nothing while the fragment's
 * binding is null.
 */
package com.selderix.acc.ui.fragment

import com.selderix.acc.R

internal class GlobalIconUpdater(private val fragment: HomeFragment) {

    fun update(selected: String?) {
        // The match is exact and case-sensitive, so null or any other tag gets the non-global
        // icon.
        if (selected == "Global") {
            HomeFragment.getBindingOf(fragment)?.ivMode?.setImageDrawable(
                fragment.getResources().getDrawable(R.mipmap.ic_mode_global)
            )
        } else {
            HomeFragment.getBindingOf(fragment)?.ivMode?.setImageDrawable(
                fragment.getResources().getDrawable(R.mipmap.ic_mode_non_global)
            )
        }
    }
}
