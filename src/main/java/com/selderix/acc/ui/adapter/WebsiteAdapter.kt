/*
 * Binds website navigation entries to rows showing a name, a description and an icon that Glide
 * loads from a path relative to ApiService.SERVER_URL. The websiteType given at construction
 * decides whether the 1-based row number is shown.
 */
package com.selderix.acc.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.NavigationItem

class WebsiteAdapter(var websiteType: String) :
    BaseQuickAdapter<NavigationItem, BaseViewHolder>(R.layout.item_website) {
    override fun convert(holder: BaseViewHolder, item: NavigationItem) {
        // The number is hidden only for the "category" type, but its text is still filled in
        // below.
        holder.setGone(R.id.tvNumber, websiteType == "category")
        holder.setText(
            R.id.tvNumber, (holder.bindingAdapterPosition + 1).toString()
        )
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvInfo, item.content)
        Glide.with(holder.itemView.context).load(ApiService.SERVER_URL + item.img_url)
            .into(holder.getView<ImageView>(R.id.ivIcon))
    }
}
