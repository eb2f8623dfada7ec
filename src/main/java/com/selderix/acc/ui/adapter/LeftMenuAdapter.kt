/*
 * Fills layout_item_main_left rows from LeftMenuEntity with an icon, a name, a count badge and a
 * divider.
 */
package com.selderix.acc.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.LeftMenuEntity
import com.selderix.acc.util.orZero

class LeftMenuAdapter : BaseQuickAdapter<LeftMenuEntity, BaseViewHolder>(R.layout.layout_item_main_left) {

    var leftImg: ImageView? = null
    var leftText: TextView? = null
    var tvNum: TextView? = null
    var dividerLine: View? = null

    override fun convert(holder: BaseViewHolder, item: LeftMenuEntity) {
        leftImg = holder.getView(R.id.leftImg)
        leftText = holder.getView(R.id.leftText)
        tvNum = holder.getView(R.id.tvNum)
        dividerLine = holder.getView(R.id.dividerLine)

        // Counts above 99 are capped at "99", so 150 shows "99" while 7 shows "7".
        tvNum?.text = (if (item.num.orZero() > 99) "99" else "${item.num.orZero()}").toString()
        // Only the item whose name equals the announcements string shows the badge, and only while
        // its count is above 0. Every other row hides the badge, which also clears any state left
        // over from recycling.
        if (item.name == context.getString(R.string.announcements)) {
            if (item.num.orZero() > 0) {
                tvNum?.visibility =View.VISIBLE
            } else {
                tvNum?.visibility =View.GONE
            }
        } else {
            tvNum?.visibility =View.GONE
        }

        Glide.with(context).load(item.draw).into(leftImg!!)
        leftText?.text = item.name

        //分割线
        if (holder.layoutPosition > 0) {
            dividerLine?.visibility= View.GONE
        } else {
            dividerLine?.visibility= View.VISIBLE
        }

    }
}
