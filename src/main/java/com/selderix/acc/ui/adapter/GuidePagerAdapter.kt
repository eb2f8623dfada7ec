/*
 * Supplies guide pages to a RecyclerView. setData replaces the whole list and redraws,
 * onCreateViewHolder inflates item_guide_page, and onBindViewHolder passes the page at that
 * position to ViewHolder.bind.
 */
package com.selderix.acc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selderix.acc.R
import com.selderix.acc.model.GuidePage

class GuidePagerAdapter : RecyclerView.Adapter<GuidePagerAdapter.ViewHolder>() {

    /**
     * getItemCount reads this list directly, so a change made outside setData needs its own notify
     * call before it shows.
     */
    val pages = mutableListOf<GuidePage>()

    fun setData(newPages: List<GuidePage>) {
        pages.clear()
        pages.addAll(newPages)
        // Redraws every page, because the new list may differ from the old one in both size and
        // content.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guide_page, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = pages[position]
        holder.bind(page)
    }

    override fun getItemCount(): Int = pages.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder; the !! throws if item_guide_page lacks one of
         * these ids.
         */
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)!!
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)!!
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)!!

        fun bind(page: GuidePage) {
            Glide.with(ivImage.context).load(page.imageRes).into(ivImage)
            tvTitle.text = page.title
            tvDescription.text = page.description
        }
    }
}
