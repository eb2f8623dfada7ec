/*
 * Renders order history rows. It shows the order number, subject, formatted creation time and
 * original amount, plus a status badge chosen by trade_status. Each status branch sets the badge's
 * text, background, color and listener. onViewRecycled also clears the listener.
 */
package com.selderix.acc.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.util.SSNameIconUtil

class OrderItemAdapter : BaseQuickAdapter<OrderListEntity.DataBean, BaseViewHolder>(R.layout.item_order_view) {
    override fun convert(holder: BaseViewHolder, item: OrderListEntity.DataBean) {
        val tvOrderID = holder.getView<TextView>(R.id.orderID)
        val tvOrderDay = holder.getView<TextView>(R.id.orderDay)
        val tvOrderTime = holder.getView<TextView>(R.id.orderTime)
        val tvOrderPrice = holder.getView<TextView>(R.id.orderPrice)
        val tvOrderStat = holder.getView<TextView>(R.id.orderStat)

        tvOrderID.text = context.getString(R.string.order_number) + " " + item.out_trade_no
        tvOrderDay.text = item.subject
        // A null created_at leaves the text null, so the TextView shows nothing.
        tvOrderTime.text = item.created_at?.let { createTime ->
            SSNameIconUtil.setOffsetDateTime(createTime)
        }
        // The badge for an unpaid order shows total_amount, while this line always shows
        // original_amount.
        tvOrderPrice.text = "￥" + item.original_amount
        when (item.trade_status) {
            "WAIT_BUYER_PAY" -> {
                tvOrderStat.text = context.getString(R.string.awaiting_payment) + item.total_amount
                tvOrderStat.setTextColor(Color.parseColor("#FF9B3A"))
                tvOrderStat.background = context.getDrawable(R.drawable.order_price_3)
                tvOrderStat.setOnClickListener {
                }
            }
            "TRADE_SUCCESS" -> {
                tvOrderStat.text = context.getString(R.string.transaction_success)
                tvOrderStat.background = context.getDrawable(R.drawable.order_price_1)
                tvOrderStat.setTextColor(Color.parseColor("#81DC4F"))
                tvOrderStat.setOnClickListener(null)
            }
            "TRADE_CLOSED" -> {
                tvOrderStat.text = context.getString(R.string.transaction_closed)
                tvOrderStat.background = context.getDrawable(R.drawable.order_price_2)
                tvOrderStat.setTextColor(Color.parseColor("#9D9D9D"))
                tvOrderStat.setOnClickListener(null)
            }
            "TRADE_FINISHED", "COMPLETED", "CREATED" -> {
                tvOrderStat.text = ""
                tvOrderStat.background = null
                tvOrderStat.setOnClickListener(null)
            }
            else -> {
                tvOrderStat.text = context.getString(R.string.transaction_closed)
                tvOrderStat.background = context.getDrawable(R.drawable.order_price_2)
                tvOrderStat.setTextColor(Color.parseColor("#9D9D9D"))
                tvOrderStat.setOnClickListener(null)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Drops the listener so that a recycled row has no leftover click handling.
        holder.getView<TextView>(R.id.orderStat)?.setOnClickListener(null)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

}
