/*
 * Lists BonusStatementEntity records as rows with an avatar, the user name and the bonus duration
 * earned. The avatar URL is built from order_user_name and drawn by HttpImageRequest, with a local
 * icon used when that throws. The duration text comes from SSNameIconUtil.liveDescCountTime.
 */
package com.selderix.acc.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.factory.HttpImageRequest
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.util.SSNameIconUtil

class InviteFriendAdapter : BaseQuickAdapter<BonusStatementEntity, BaseViewHolder>(R.layout.layout_item_invitationfriend_view) {

    var orderID: TextView? = null
    var invationBg: ImageView? = null
    var orderTime: TextView? = null

    override fun convert(holder: BaseViewHolder, item: BonusStatementEntity) {
        invationBg = holder.getView(R.id.invationBg)
        orderID = holder.getView(R.id.orderID)
        orderTime = holder.getView(R.id.orderTime)

        try {
            val path = ApiService.SERVER_URL + "/api/public/utils/getAvatar/"
            // The name goes straight into the path with a .svg suffix, so "u1" gives
            // .../getAvatar/u1.svg; a null name becomes "null.svg".
            val avatarImg=path + "${item.order_user_name}.svg"
            if (avatarImg.contains(".svg")) {
                HttpImageRequest(context).fetchSvg(avatarImg, invationBg!!)
            } else {
                Glide.with(context).load(avatarImg).into(invationBg!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to the local icon_fs_no_iva image when building or starting the request
            // throws.
            Glide.with(context).load(R.mipmap.icon_fs_no_iva).into(invationBg!!)
        }

        orderID?.text = item.order_user_name
        // A null bonus_duration makes the let return null, which TextUtils.isEmpty treats as
        // empty, so the fixed no-duration text shows; otherwise the formatted value follows the
        // label.
        if (TextUtils.isEmpty(
                item.bonus_duration?.let { SSNameIconUtil.liveDescCountTime(it.toLong()) }
            )) {
            orderTime?.text = "还没获取时长"
        } else {
            orderTime?.text = "获取时长"+item.bonus_duration?.let { SSNameIconUtil.liveDescCountTime(it.toLong()) }

        }

    }
}
