/*
 * Binds navigation tab labels and highlights one tab, chosen by adapter position, in bold on a
 * white background, while the rest are normal weight on the color_EB673F background.
 */
package com.selderix.acc.ui.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.NavigationItem

class WebsiteTabAdapter :
    BaseQuickAdapter<NavigationItem, BaseViewHolder>(R.layout.item_website_type) {
    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    fun setSelectPosition(position: Int) {
        selectedPosition = position
        // Every row is rebound so that the old tab loses its highlight as the new one gains it.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: NavigationItem) {
        val tvType = holder.getView<TextView>(R.id.tvType)
        holder.setText(R.id.tvType, item.name)
        if (holder.bindingAdapterPosition == selectedPosition) {
            tvType.setTypeface(null, Typeface.BOLD);
            tvType.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            tvType.setTypeface(null, Typeface.NORMAL);
            tvType.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EB673F))

        }
    }

}
