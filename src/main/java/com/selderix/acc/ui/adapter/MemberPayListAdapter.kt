/*
 * Binds each row as PayListAdapter does, then adds a selection mark from item.isSelected.
 */
package com.selderix.acc.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.PayTypeEntity

/**
 * 支付页的支付方式列表：与 PayListAdapter 相同，另在名称右侧标出选中的一项。
 */
class MemberPayListAdapter : PayListAdapter() {
    override fun convert(holder: BaseViewHolder, item: PayTypeEntity) {
        super.convert(holder, item)
        // Passing 0 for left, top and bottom clears those sides, so any drawable the parent's
        // convert set there is replaced.
        holder.getView<TextView>(R.id.payMethodName).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (item.isSelected) R.mipmap.ic_selected else R.mipmap.ic_unselected, 0
        )
    }
}
