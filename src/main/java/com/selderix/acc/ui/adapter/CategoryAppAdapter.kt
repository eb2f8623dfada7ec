/*
 * Shows each NavigationItem in an item_navigation_icon row as its name plus an icon loaded with
 * Glide.
 */
package com.selderix.acc.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.NavigationItem

class CategoryAppAdapter : BaseQuickAdapter<NavigationItem, BaseViewHolder>(
    R.layout.item_navigation_icon
) {
    override fun convert(holder: BaseViewHolder, item: NavigationItem) {
        holder.setText(R.id.tvName, item.name)
        // The icon URL is SERVER_URL with img_url appended directly and no separator added;
        // ic_fs_country_none shows while the image loads.
        Glide.with(holder.itemView.context)
            .load(ApiService.SERVER_URL + item.img_url)
            .placeholder(R.mipmap.ic_fs_country_none)
            .into(holder.getView<ImageView>(R.id.ivIcon))
    }
}
