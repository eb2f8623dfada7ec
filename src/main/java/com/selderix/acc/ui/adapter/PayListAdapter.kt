/*
 * Lists payment methods with an icon and a name. This class is open so that it can be subclassed.
 */
package com.selderix.acc.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.PayTypeEntity

open class PayListAdapter : BaseQuickAdapter<PayTypeEntity, BaseViewHolder>(R.layout.pay_method_item) {
    override fun convert(holder: BaseViewHolder, item: PayTypeEntity) {
        var payName = item.name
        // For id 2, both the icon and the name come from bundled values and ignore item.name and
        // pay_logo_url. Every other id loads its logo URL through Glide.
        if (item.id == 2) {
            payName = "支付宝"
            holder.setImageDrawable(
                R.id.payMethodIcon,
                context.getDrawable(R.mipmap.ic_fs_account_add_zfb)
            )
        } else {
            Glide.with(context).load(item.pay_logo_url)
                .into(holder.getView<ImageView>(R.id.payMethodIcon))
        }

        //如果是谷歌支付，走多语言转换
        holder.setText(
            R.id.payMethodName,
            if (payName?.contains("谷歌支付") == true) ContextCompat.getString(
                context,
                R.string.google_pay
            ) else payName
        )
    }
}
