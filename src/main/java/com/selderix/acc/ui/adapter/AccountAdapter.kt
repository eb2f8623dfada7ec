/*
 * Fills each layout_item_account row from a BindPhoneEntity.DataBean. convert shows the device_id
 * in full and in a shortened form. It then picks the button's label and background by comparing
 * the row's device_id with myDevice_id, so the owner has to set myDevice_id before rows are bound.
 * Rows with no device_id show a hint instead of the button.
 */
package com.selderix.acc.ui.adapter

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.BindPhoneEntity

class AccountAdapter : BaseQuickAdapter<BindPhoneEntity.DataBean, BaseViewHolder>(R.layout.layout_item_account) {

    /**
     * Each convert call overwrites these with the views of the row being bound, so outside convert
     * they point at the last bound row.
     */
    var devName: TextView? = null
    var devName2: TextView? = null
    var orderStat: TextView? = null//解绑按钮
    var lineView: View? = null//底部横线
    var itemAccountImg: ImageView? = null
    var noDevName: TextView? = null//无设备id名的提示
    var layout_2: RelativeLayout? = null
    /**
     * Setting this only logs the value; rows already on screen are not rebound with it.
     */
    var myDevice_id: String? = null
        set(value) {
            field = value
            Log.d("AccountActivity","myDevice_id=="+value)
        }

    override fun convert(holder: BaseViewHolder, item: BindPhoneEntity.DataBean) {
        devName = holder.getView(R.id.devName)
        devName2 = holder.getView(R.id.devName2)
        orderStat = holder.getView(R.id.orderStat)
        lineView = holder.getView(R.id.lineView)
        itemAccountImg = holder.getView(R.id.itemAccountImg)
        noDevName = holder.getView(R.id.noDevName)
        layout_2 = holder.getView(R.id.layout)

        devName?.text = item.device_id
        try {
            // Keeps the first two hyphen-separated parts, so "ab-cd-ef" becomes "ab cd". With no
            // hyphen, or an empty id that dropLastWhile reduces to nothing, the index lookup
            // throws and the catch blanks the text.
            val strs = item.device_id?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (strs != null) {
                devName2?.text = strs.first()+" "+strs[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
            devName2?.text = ""
        }

        //设备id
        try {
            // Both branches set the button and the hint, so a recycled row keeps nothing from its
            // previous item.
            if (TextUtils.isEmpty(item.device_id)) {
                orderStat?.visibility=View.GONE
                orderStat?.text=""
                itemAccountImg?.background = context.resources.getDrawable(R.mipmap.icon_fs_account_2)
                noDevName?.visibility=View.VISIBLE
            } else {
                orderStat?.visibility=View.VISIBLE
                noDevName?.visibility=View.GONE
                if (myDevice_id == item.device_id) {//检查是不是本机
                    orderStat?.text="本机"
                    orderStat?.background = context.resources.getDrawable(R.drawable.account_item_bg_2)
                } else {
                    orderStat?.text="解绑"
                    orderStat?.background = context.resources.getDrawable(R.drawable.account_item_bg_1)
                }
                itemAccountImg?.background = context.resources.getDrawable(R.mipmap.icon_fs_account_1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //底部横线
        if (holder.layoutPosition == itemCount - 1) {
            lineView?.visibility=View.GONE
        } else {
            lineView?.visibility=View.VISIBLE
        }
    }

}
