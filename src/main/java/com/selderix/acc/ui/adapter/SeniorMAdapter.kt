/*
 * Binds membership plan rows: a duration label, the price with its currency code, a coupon marker,
 * an optional discount tag, an optional scrolling tips banner and a per-day price line. Each
 * plan's des field is parsed as JSON into a DesBean. When that parse gives a non-empty object, its
 * settings override the name, discount, tips and per-day text; otherwise defaults built from the
 * duration and price are shown. The highlighted row is the one whose layout position equals the
 * index set through setSeclect, and the starting value of -1 highlights none.
 */
package com.selderix.acc.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.util.MyUtil
import com.selderix.acc.util.SSNameIconUtil

class SeniorMAdapter : BaseQuickAdapter<GoodsTypeEntity, BaseViewHolder>(R.layout.layout_item_membercenter_1) {


    /**
     * View fields are overwritten on every convert call and only refer to the views of the row
     * last bound.
     */
    private var itemCarLay: RelativeLayout? = null
    private var itemCarName: TextView? = null
    private var itemCarTiem: TextView? = null
    private var itemCarBuy: TextView? = null
    private var tvDiscount: TextView? = null
    private var cardTips: CardView? = null
    private var tvTips: TextView? = null
    private var newke: ImageView? = null

    private var select: Int = -1

    fun setSeclect(select: Int) {
        // Rebinding every row lets the previously highlighted row switch back to the plain
        // background.
        this.select = select
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: GoodsTypeEntity) {
        itemCarLay = holder.getView(R.id.itemCarLay)
        itemCarName = holder.getView(R.id.itemCarName)
        itemCarTiem = holder.getView(R.id.itemCarTiem)
        itemCarBuy = holder.getView(R.id.itemCarBuy)
        tvDiscount = holder.getView(R.id.tvDiscount)
        cardTips = holder.getView(R.id.cardTips)
        tvTips = holder.getView(R.id.tvTips)
        newke = holder.getView(R.id.itemnewke)


        itemCarName?.text = MyUtil.getRemainDays(item.duration)
        itemCarTiem?.text = "${item.priceCurrencyCode} ${item.price}"
        val coupon = item.coupon
        // Only a non-null, empty coupon list hides the marker; a null list shows it.
        if (coupon != null && coupon.size == 0) {
            newke?.visibility = View.GONE
        } else {
            newke?.visibility = View.VISIBLE
        }


        // Reset to visible on each bind because a recycled view may have been hidden by a failed
        // per-day calculation for another plan.
        itemCarBuy?.visibility = View.VISIBLE
        try {
            val day = item.duration.toFloat()
            // The regex takes the first number, with up to two decimals, out of the price text. A
            // price such as "US$ 12.99" gives 12.99, and with a duration of 30 the per-day value
            // is about 0.433. No match gives a per-day value of 0.
            val matches: MutableList<String> = RegexUtils.getMatches("\\d+(\\.\\d{1,2})?", item.price)
            val price = matches.firstOrNull()?.toFloat()
            // Float division does not throw, so a zero duration yields Infinity here rather than
            // reaching the catch.
            val byday = (price?.div(day) ?: 0f)
            itemCarBuy?.text = ContextCompat.getString(context, R.string.convert_into) + "${item.priceCurrencyCode} ${
                SSNameIconUtil.getFloatDecimal(
                    byday
                )
            }/${ContextCompat.getString(context, R.string.day)}"
        } catch (e: Exception) {
            e.printStackTrace()
            itemCarBuy?.visibility = View.GONE
        }

        if (holder.layoutPosition == select) {
            itemCarLay?.background = context.getDrawable(R.drawable.bg_item_member_1)
        } else {
            itemCarLay?.background = context.getDrawable(R.drawable.bg_item_member_2)
        }
        // Any parse error is swallowed and leaves desBean null, so the else branch below applies
        // the defaults.
        var desBean: GoodsTypeEntity.DesBean? = null
        try {
            desBean = GsonUtils.fromJson(item.des, GoodsTypeEntity.DesBean::class.java)
        } catch (e: Exception) {
        }
        if (ObjectUtils.isNotEmpty(desBean)) {
            if (desBean?.discount?.isShow == true) {
                tvDiscount?.visibility = View.VISIBLE
                tvDiscount?.text = desBean?.discount?.coupon
            } else {
                tvDiscount?.visibility = View.GONE
            }
            if (desBean?.tips?.isShow == true) {
                cardTips?.visibility = View.VISIBLE
                // A TextView marquee only scrolls while the view is selected, and a repeat limit
                // of -1 keeps it scrolling indefinitely.
                tvTips?.isSelected = true
                tvTips?.ellipsize = TextUtils.TruncateAt.MARQUEE
                tvTips?.isSingleLine = true
                tvTips?.marqueeRepeatLimit = -1

                tvTips?.text = desBean?.tips?.info
                // A malformed color string is only logged; if the text color fails, the background
                // color is not applied either.
                try {
                    tvTips?.setTextColor(Color.parseColor(desBean?.tips?.textColor))
                    cardTips?.setCardBackgroundColor(Color.parseColor(desBean?.tips?.bgColor))
                } catch (e: Exception) {
                    LogUtils.e("parseColor error")
                }
            } else {
                cardTips?.visibility = View.GONE
            }
            // An empty name from des falls back to the duration label.
            itemCarName?.text =
                if (TextUtils.isEmpty(desBean?.name)) MyUtil.getRemainDays(item.duration) else desBean?.name

            // This recomputes the per-day line with a hardcoded Chinese label instead of the
            // string resources used above. It converts the whole price string, so a price
            // containing a currency symbol or other text throws and hides the line.
            if (desBean?.isAveragePriceShow == true) {
                try {
                    val day = item.duration.toString().toFloat()
                    val price = item.price!!.toFloat()
                    val byday = price / day
                    itemCarBuy?.text = "折合${item.priceCurrencyCode} ${SSNameIconUtil.getFloatDecimal(byday)}" +
                            "/天"
                } catch (e: Exception) {
                    e.printStackTrace()
                    itemCarBuy?.visibility = View.GONE
                }
            } else {
                // Otherwise the server-supplied averagePrice text replaces the computed line
                // exactly as given.
                itemCarBuy?.text = desBean?.averagePrice
            }
        } else {
            // Without usable des data, the discount and tips views are hidden and the name and
            // per-day line are rebuilt from duration and price alone.
            tvDiscount?.visibility = View.GONE
            cardTips?.visibility = View.GONE
            itemCarName?.text = MyUtil.getRemainDays(item.duration)
            try {
                val day = item.duration.toString().toFloat()
                val price = item.price!!.toFloat()
                val byday = price / day
                itemCarBuy?.text = "折合${item.priceCurrencyCode} ${SSNameIconUtil.getFloatDecimal(byday)}" +
                        "/天"
            } catch (e: Exception) {
                e.printStackTrace()
                itemCarBuy?.visibility = View.GONE
            }
        }
    }

}
