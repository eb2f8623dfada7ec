/*
 * Works in two passes that must agree. getItemOffsets reserves the divider's intrinsic height
 * under each item before the last, and onDraw paints the drawable into that gap for each attached
 * child, converting the dp margins to pixels.
 */
package com.selderix.acc.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable below every item but the last, inset by marginStart and marginEnd dp.
 */
class DividerItemDecoration(
    context: Context,
    @DrawableRes drawableRes: Int,
    private val marginStart: Float,
    private val marginEnd: Float
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)
    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, so no position is below it and no space is reserved.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position < last) divider?.intrinsicHeight ?: 0 else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        // Example: marginStart 16 at density 2.5 gives 40 px; toInt truncates any fraction.
        val left = parent.paddingLeft + (marginStart * density).toInt()
        val right = parent.width - parent.paddingRight - (marginEnd * density).toInt()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            // bottomMargin is added because the reserved gap starts after the child's margin, not
            // at its bottom edge.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            // Uses intrinsicHeight, the same height reserved in getItemOffsets.
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
