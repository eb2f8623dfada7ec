/*
 * Binds membership plans to price cards: each row shows a duration label, a price and a per-day
 * price, plus optional discount and marquee tip badges that come from the plan's JSON description.
 * Two pieces of adapter-wide state drive every row: the selected position and a gray mode. Setting
 * either one rebinds all rows. convert first writes default texts and then overwrites them from
 * the parsed description. If there is no description, it falls back to a name built from the
 * duration and a computed per-day price. The view fields are reassigned on every bind, so they
 * only point at the row currently being bound.
 */
package com.selderix.acc.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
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

class MemberPriceAdapter :
    BaseQuickAdapter<GoodsTypeEntity, BaseViewHolder>(R.layout.layout_item_membercenter_2) {

    /**
     * These hold the views of the row being bound and are reassigned at the start of each convert,
     * so they are not valid across rows.
     */
    private var itemCarLay: FrameLayout? = null
    private var itemCarName: TextView? = null
    private var itemCarTiem: TextView? = null
    private var itemCarBuy: TextView? = null
    private var tvDiscount: TextView? = null
    private var cardTips: CardView? = null
    private var tvTips: TextView? = null
    private var newke: ImageView? = null
    /**
     * Position of the highlighted card, compared with holder.layoutPosition. The default -1
     * matches no row.
     */
    private var select = -1

    /**
     * Rebinds all rows so that both the previously selected card and the newly selected card
     * redraw their backgrounds.
     */
    fun setSeclect(select: Int) {
        this.select = select
        notifyDataSetChanged()
    }

    /**
     * 是否为灰色模式
     */
    private var isGrayMode = false

    /**
     * In gray mode, convert keeps the gray background and skips the selection background, so no
     * card looks selected.
     */
    fun changColorToGray( isGray: Boolean) {

        isGrayMode = isGray
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, itemData: GoodsTypeEntity) {
        itemCarLay = holder.getView(R.id.itemCarLay)
        itemCarName = holder.getView(R.id.itemCarName)
        itemCarTiem = holder.getView(R.id.itemCarTiem)
        itemCarBuy = holder.getView(R.id.itemCarBuy)
        tvDiscount = holder.getView(R.id.tvDiscount)
        cardTips = holder.getView(R.id.cardTips)
        tvTips = holder.getView(R.id.tvTips)
        newke = holder.getView(R.id.itemnewke)

        if (isGrayMode) {
            itemCarLay?.setBackgroundResource(R.drawable.bg_item_member_gray)
            itemCarLay?.invalidate()
            itemCarName?.setTextColor(Color.GRAY)
            itemCarTiem?.setTextColor(Color.GRAY)
            itemCarBuy?.setTextColor(Color.GRAY)
        } else {


            itemCarLay?.background = context.getDrawable(R.drawable.bg_item_member_3)
            itemCarName?.setTextColor(context.resources.getColor(R.color.color_535353))
            itemCarTiem?.setTextColor(context.resources.getColor(R.color.color_3964FF))
            itemCarBuy?.setTextColor(context.resources.getColor(R.color.color_3964FF))
        }

        // A null coupon list compares unequal to 0, so the badge shows. Only an empty list hides
        // it.
        if (itemData.coupon?.size == 0) {
            newke?.visibility = View.GONE
        } else {
            newke?.visibility = View.VISIBLE
        }

        itemCarName?.text = MyUtil.getRemainDays(itemData.duration)
        itemCarTiem?.text = itemData.priceCurrencyCode + " " + itemData.price

        // Reset because a recycled row may have had this view hidden by one of the failure
        // branches below.
        itemCarBuy?.visibility = View.VISIBLE
        try {
            val vipDays: Float = itemData.duration.toFloat()
            // Takes the first number in the price text with up to two decimals, e.g. "US$12.99"
            // gives "12.99". That value divided by a duration of 30 gives about 0.433 per day. If
            // nothing matches, the average falls back to 0.
            val floatList = RegexUtils.getMatches("\\d+(\\.\\d{1,2})?", itemData.price)
            val floatValue: Float? = floatList.firstOrNull()?.toFloat()

            val avgPrice: Float = floatValue?.div(vipDays) ?: 0f
            // Every branch below either replaces this text or hides the view.
            itemCarBuy?.text = ContextCompat.getString(
                context,
                R.string.convert_into
            ) + itemData.priceCurrencyCode + " " + SSNameIconUtil.getFloatDecimal(avgPrice) + "/" + ContextCompat.getString(
                context,
                R.string.day
            )
        } catch (e: Exception) {
            e.printStackTrace()
            itemCarBuy?.visibility = View.GONE
        }

        // 设置背景及选中的样式
        if (!isGrayMode) {
            if (holder.layoutPosition == select) {
                itemCarLay?.background = context.getDrawable(R.drawable.bg_item_member_3)
            } else {
                itemCarLay?.background = context.getDrawable(R.drawable.bg_item_member_4)
            }
        }


        // 解析套餐描述
        val data: GoodsTypeEntity.DesBean? = try {
            // Malformed or missing JSON in des yields null, which sends the row to the fallback
            // branch at the end.
            GsonUtils.fromJson(itemData.des, GoodsTypeEntity.DesBean::class.java)
        } catch (_: Exception) {
            null
        }
        if (ObjectUtils.isNotEmpty(data)) {
            if (data?.discount?.isShow == true) {
                tvDiscount?.visibility = View.VISIBLE
                tvDiscount?.text = data.discount?.coupon
            } else {
                tvDiscount?.visibility = View.GONE
            }

            if (data?.tips?.isShow == true) {
                cardTips?.visibility = View.VISIBLE
                // A marquee only scrolls while the TextView is selected. A repeat limit of -1
                // makes it scroll indefinitely.
                tvTips?.isSelected = true
                tvTips?.ellipsize = TextUtils.TruncateAt.MARQUEE
                tvTips?.isSingleLine = true
                tvTips?.marqueeRepeatLimit = -1
                tvTips?.text = data.tips?.info

                // 字体颜色、卡片背景颜色
                try {
                    // A bad or missing color string throws here and is only logged. The row then
                    // keeps whatever colors the recycled views already had.
                    tvTips?.setTextColor(android.graphics.Color.parseColor(data.tips?.textColor))
                    cardTips?.setCardBackgroundColor(android.graphics.Color.parseColor(data.tips?.bgColor))
                } catch (e: Exception) {
                    LogUtils.e("parseColor error")
                }

            } else {
                cardTips?.visibility = View.GONE
            }
            // 如果JSON里没有配置套餐名，根据天数显示
            itemCarName?.text =
                if (TextUtils.isEmpty(data?.name)) MyUtil.getRemainDays(itemData.duration) else data?.name

            // 要求显示折合价时由客户端计算，否则显示配置的折合价
            if (data?.isAveragePriceShow == true) {
                try {
                    // Unlike the regex path above, this path needs price to be a plain number.
                    // Text such as "¥12", or a null price, throws, and the per-day label is
                    // hidden.
                    val vipDays: Float = itemData.duration.toString().toFloat()
                    val vipPrice: Float = itemData.price!!.toFloat()
                    val avgPrice: Float = vipPrice.div(vipDays)
                    itemCarBuy?.text =
                        "折合" + itemData.priceCurrencyCode + " " + SSNameIconUtil.getFloatDecimal(
                            avgPrice
                        ) + "/天"
                } catch (e: Exception) {
                    e.printStackTrace()
                    itemCarBuy?.visibility = View.GONE
                }
            } else {
                // Shows the configured average price as-is. Visibility is not restored here, so an
                // earlier failure leaves the label hidden.
                itemCarBuy?.text = data?.averagePrice
            }
        } else {
            // Both badges are cleared explicitly so that recycled rows don't keep badges from a
            // plan that had a description.
            tvDiscount?.visibility = View.GONE
            cardTips?.visibility = View.GONE
            // 没有描述时按天数显示并计算折合价
            itemCarName?.text =
                MyUtil.getRemainDays(itemData.duration)
            try {
                val vipDays: Float = itemData.duration.toString().toFloat()
                val vipPrice: Float = itemData.price!!.toFloat()
                val avgPrice: Float = vipPrice.div(vipDays)
                itemCarBuy?.text =
                    "折合" + itemData.priceCurrencyCode + " " + SSNameIconUtil.getFloatDecimal(
                        avgPrice
                    ) + "/天"
            } catch (e: Exception) {
                e.printStackTrace()
                itemCarBuy?.visibility = View.GONE
            }
        }
    }
}
