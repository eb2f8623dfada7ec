/*
 * Lists hot websites: initView attaches a WebsiteAdapter to the RecyclerView, initData asks
 * NavigationViewModel to load and pushes each hotWebsiteLiveData emission into the adapter, and
 * initEvent passes a tapped item's package_name and url to RouterUtils.launchApp.
 */
package com.selderix.acc.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selderix.acc.R
import com.selderix.acc.model.NavigationItem
import com.selderix.acc.ui.adapter.WebsiteAdapter
import com.selderix.acc.util.RouterUtils
import com.selderix.acc.vm.NavigationViewModel

class HotWebsiteFragment : BaseFragment()  {

    /**
     * Scoped to this fragment, so the instance lives as long as the fragment does.
     */
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(this)[NavigationViewModel::class.java]
    }

    private val websiteAdapter: WebsiteAdapter by lazy {
        WebsiteAdapter("hot_website")
    }

    override fun getLayoutId() = R.layout.fragment_hot_website

    override fun initView(view: View?) {
        // If the view or RecyclerView is null, no adapter is attached.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = websiteAdapter
    }

    override fun initData() {
        // 加载数据
        navigationViewModel.getNavigationList()
        // Each emission replaces the adapter's whole list.
        navigationViewModel.hotWebsiteLiveData.observe(this@HotWebsiteFragment) { dataList ->
            websiteAdapter.setList(dataList)
        }
    }

    override fun initEvent() {
        websiteAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? NavigationItem
            // If the item is not a NavigationItem, the as? cast yields null and launchApp receives
            // null for both values.
            RouterUtils.launchApp(requireContext(),item?.package_name, item?.url)
        }
    }
}
