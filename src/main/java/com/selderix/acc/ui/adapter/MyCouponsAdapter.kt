/*
 * Renders coupon rows using fixed texts. The item's id only selects which of two coupon styles
 * appears, and no other item field is read.
 */
package com.selderix.acc.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.OrderListEntity

class MyCouponsAdapter : BaseQuickAdapter<OrderListEntity.DataBean, BaseViewHolder>(R.layout.item_coupons_view) {
    override fun convert(holder: BaseViewHolder, item: OrderListEntity.DataBean) {
        // getViewOrNull returns null when the layout lacks the id, so the safe calls below then do
        // nothing.
        val tvTypeNumber = holder.getViewOrNull<TextView>(R.id.tv_type_number)
        val tvTypeSale = holder.getViewOrNull<TextView>(R.id.tv_type_sale)
        val tvTypeTime = holder.getViewOrNull<TextView>(R.id.tv_type_time)
        val tvCouponName = holder.getViewOrNull<TextView>(R.id.tv_coupon_name)
        // Both branches set both labels' visibility, which keeps recycled rows from mixing the two
        // styles.
        if (item.id == 0) {
            tvTypeNumber?.text = "75"
            tvCouponName?.text = "7.5折抵扣券"
            tvTypeSale?.visibility = View.VISIBLE
            tvTypeTime?.visibility = View.GONE
        } else {
            tvTypeNumber?.text = "1"
            tvCouponName?.text = "签到奖励1小时时长VIP体验券"
            tvTypeSale?.visibility = View.GONE
            tvTypeTime?.visibility = View.VISIBLE
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any running item animation so that a reattached row doesn't continue it.
        holder.itemView.clearAnimation()
    }
}
