/*
 * Binds server rows in a node picker, showing each row's flag icon, membership badges and a
 * selected or unselected marker. The selected node is a remark string read from SPUtils under
 * "clash_node_marks". It is loaded when the adapter is built and again whenever selectPos is
 * called, which then rebinds every row. Badge visibility depends on the row name, the shared
 * ClashManager.guestList and the user's member_level. The two lazy flags read member_level from
 * PrefersUtil on first use and keep it for the adapter's lifetime.
 */
package com.selderix.acc.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.model.SelectServersCountryEntity
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SSNameIconUtil

/**
 * Rows are marked selected by matching the stored node remark, not by position.
 */
class SelectAdapter : BaseQuickAdapter<SelectServersCountryEntity, BaseViewHolder>(R.layout.layput_lineselect_adapter_headr_view) {

    private var selectPos = 0
    /**
     * These view fields are reassigned on each convert call, so they only ever point at the views
     * of the row most recently bound.
     */
    private var rlContainer: RelativeLayout? = null
    private var ivCountry: ImageView? = null
    private var countryName: TextView? = null
    private var countryMsg: TextView? = null
    private var ivChange: ImageView? = null
    private var ivSpeedTest: ImageView? = null
    private var ivSvip: ImageView? = null
    private var ivVip: ImageView? = null
    private var tvStatus: TextView? = null
    val ssNameIconUtil by lazy {
        SSNameIconUtil(context)
    }
    var SELECTED: String? = null
        private set

    /**
     * Evaluated once on first access; missing user info gives false, and a later change in
     * member_level is not seen by this adapter instance.
     */
    val isMyGuest by lazy {
        PrefersUtil.getUserInfo()?.let {
            it.member_level == 0
        } ?: false
    }
    val isSVip by lazy {
        PrefersUtil.getUserInfo()?.let {
            it.member_level == 2
        } ?: false
    }

    init {
        try {
            // A failed read is only logged and leaves SELECTED null, which makes row 0 the marked
            // row in convert.
            SELECTED = SPUtils.getInstance().getString("clash_node_marks")
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
        Log.d("SelectAdapter", "SELECTED==${SELECTED}")
    }

    fun selectPos(position: Int) {
        selectPos = position
        try {
            // Unlike the read in init, a failure here keeps the previous SELECTED value rather
            // than clearing it.
            SELECTED = SPUtils.getInstance().getString("clash_node_marks")
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
        // Every row is rebound because both the old and the new marked rows are found by comparing
        // remarks.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SelectServersCountryEntity) {
        ivCountry = holder.getView(R.id.ivCountry)
        countryName = holder.getView(R.id.countryName)
        countryMsg = holder.getView(R.id.countryMsg)
        ivChange = holder.getView(R.id.ivChange)
        ivSpeedTest = holder.getView(R.id.ivSpeedTest)
        rlContainer = holder.getView(R.id.rlContainer)
        ivSvip = holder.getView(R.id.ivSvip)
        ivVip = holder.getView(R.id.ivVip)
        tvStatus = holder.getView(R.id.tvStatus)
        countryName?.text = item.name
        item.name?.let {
            ssNameIconUtil.getPoker(it).also { iconId ->
                ivCountry?.setImageResource(iconId)
            }
        }
        // The fixed auto-match row and any name in the shared guest list never show a VIP or SVIP
        // badge, whatever the user's level.
        if (countryName?.text == "自动匹配最快网络" || ClashManager.guestList.value?.contains(
                countryName?.text
            ) == true
        ) {
            ivSvip?.visibility = View.INVISIBLE
            ivVip?.visibility = View.INVISIBLE
        } else if (isSVip) {
            ivSvip?.visibility = View.INVISIBLE
            ivVip?.visibility = View.INVISIBLE
        } else if (isMyGuest) {
            // Level 0 users see the SVIP badge on every remaining row, and the VIP badge only
            // where standardShow is true.
            ivSvip?.visibility = View.VISIBLE
            ivVip?.visibility = if (item.standardShow == true) View.VISIBLE else View.INVISIBLE
        } else {
            // Any other user, including one with no stored info, sees only the SVIP badge, and
            // only where show is false.
            ivVip?.visibility = View.INVISIBLE
            ivSvip?.visibility = if (item.show == false) View.VISIBLE else View.INVISIBLE
        }

        // Read once into a local so both checks below see the same value.
        val selected = SELECTED
        // With no stored node, the first row counts as selected
        if (holder.layoutPosition == 0 && selected.isNullOrEmpty()) {
            ivChange?.background = context.resources.getDrawable(R.mipmap.icon_fs_select_pre)
        } else {
            // Row 0 is also marked when its remark matches the stored node remark.
            if (item.remark == selected) {
                ivChange?.background = context.resources.getDrawable(R.mipmap.icon_fs_select_pre)
            } else {
                ivChange?.background = context.resources.getDrawable(R.mipmap.icon_fs_select_nor)
            }
        }
    }

}
