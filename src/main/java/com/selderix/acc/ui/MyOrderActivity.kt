/*
 * Lists the user's orders page by page from VipViewModel. page_num and orders are shared state: a
 * refresh resets both, a load-more advances the page, and each emission of payOrderList appends
 * its rows to orders and hands the adapter the whole list.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityOrderBinding
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.OrderParam
import com.selderix.acc.ui.adapter.OrderItemAdapter
import com.selderix.acc.util.observeNew
import com.selderix.acc.vm.VipViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的订单：分页显示订单列表，下拉刷新、上拉加载更多。
 */
class MyOrderActivity : BaseActivity() {
    private var binding: LayoutActivityOrderBinding? = null
    var viewModel: VipViewModel? = null
    val orders = ArrayList<OrderListEntity.DataBean>()
    val adapter: OrderItemAdapter by lazy { OrderItemAdapter() }
    var page_num = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.root?.let { setupEdgeToEdge(it) }

        findViewById<ImageView>(R.id.titleReturn)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleTv)?.text = getString(R.string.my_orders)
        viewModel = ViewModelProvider(this).get(VipViewModel::class.java)

        binding?.orderList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.orderList?.adapter = adapter

        binding?.infoRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // finishLoadMore follows the request at once; the new page reaches the list only
                // through the observer below.
                page_num++
                viewModel?.getOrderList(getParam(page_num))
                refreshLayout.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page_num = 1
                // Cleared before the request, so page 1 replaces the old rows instead of being
                // appended to them.
                orders.clear()
                viewModel?.getOrderList(getParam(page_num))
                refreshLayout.finishRefresh()
            }
        })

        viewModel?.payOrderList()?.observeNew(this, Observer { value: OrderListEntity? ->
            value?.data?.let { orders.addAll(it) }
            adapter.setList(orders)
            binding?.layoutEmpty?.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        })

        // First load of page 1; refresh and load-more build their requests with the same getParam.
        viewModel?.getOrderList(getParam(page_num))
    }

    fun getParam(page_num: Int): OrderParam {
        // Only page_num varies between calls: table_name order, PaginationBean(page_num, 30, "id
        // DESC") and an empty field_params_list are fixed.
        return OrderParam(
            table_name = "order",
            pagination = OrderParam.PaginationBean(page_num, 30, "id DESC"),
            field_params_list = listOf()
        )
    }
}
