package com.selderix.acc.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selderix.acc.R
import com.selderix.acc.ui.adapter.MyCouponsAdapter

/**
 * One tab of MyCouponsActivity ("position" argument: 0 unused, 1 used, 2 expired). The backend
 * offers no coupon list, so the list starts empty.
 */
class MyCouponsFragment : BaseFragment() {

    private val couponsAdapter: MyCouponsAdapter by lazy { MyCouponsAdapter() }

    override fun getLayoutId() = R.layout.fragment_coupons

    override fun initView(view: View?) {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = couponsAdapter
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
