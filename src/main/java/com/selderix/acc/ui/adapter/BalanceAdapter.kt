/*
 * Shows each BalanceListEntity as a layout_item_balance row with its formatted creation time, its
 * title and its amount.
 */
package com.selderix.acc.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.BalanceListEntity
import com.selderix.acc.util.SSNameIconUtil

class BalanceAdapter : BaseQuickAdapter<BalanceListEntity, BaseViewHolder>(R.layout.layout_item_balance) {

    var orderTime: TextView? = null
    var priceText: TextView? = null
    var orderID: TextView? = null

    override fun convert(holder: BaseViewHolder, item: BalanceListEntity) {
        orderTime = holder.getView(R.id.orderTime)
        priceText = holder.getView(R.id.priceText)
        orderID = holder.getView(R.id.orderID)

        // orderID gets the formatted created_at, which is empty when created_at is null, and
        // orderTime gets the title.
        orderID?.text = item.created_at?.let { SSNameIconUtil.setOffsetDateTime(it) }
        orderTime?.text = item.title
        // The amount always gets a leading minus sign, so 12 shows as "-12".
        priceText?.text ="-"+ item.amount
    }
}
