/*
 * Turns ScrollView's scroll-change callback into a listener set. Each change first goes through
 * the base ScrollView. Then every registered listener gets this view plus the new and old offsets,
 * in the order the listeners were added.
 */
package com.selderix.acc.design.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import java.util.LinkedHashSet

class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Insertion-ordered set, so adding the same listener twice keeps a single entry and it is
     * called once per change.
     */
    private val scrollChangedListeners: MutableSet<OnScrollChangedListener> = LinkedHashSet()

    fun interface OnScrollChangedListener {
        fun onChanged(scrollView: ObservableScrollView, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        for (scrollChangedListener in scrollChangedListeners) {
            scrollChangedListener.onChanged(this, l, t, oldl, oldt)
        }
    }

    fun addOnScrollChangedListener(
        listener: OnScrollChangedListener
    ) {
        scrollChangedListeners.add(listener)
    }
}
