/*
 * Shows a strip of category tabs and the sites of the selected category, and opens a site when it
 * is tapped. NavigationViewModel loads the data: class_list supplies the tabs, and class_app_list
 * holds one site list per tab at the same index. The tab selected at first is the one whose name
 * equals navigationName, and that name survives recreation through the saved state.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selderix.acc.R
import com.selderix.acc.model.NavigationItem
import com.selderix.acc.ui.adapter.WebsiteAdapter
import com.selderix.acc.ui.adapter.WebsiteTabAdapter
import com.selderix.acc.util.RouterUtils
import com.selderix.acc.vm.NavigationViewModel

/**
 * The system recreates a fragment through the no-argument constructor, so navigationName is kept
 * in the saved state and restored in onCreate.
 */
class CategoryFragment(private var navigationName: String = "AI") : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(KEY_NAVIGATION_NAME)?.let { navigationName = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_NAVIGATION_NAME, navigationName)
    }

    private companion object {
        const val KEY_NAVIGATION_NAME = "navigation_name"
    }

    private val navigationViewModel by lazy { ViewModelProvider(this)[NavigationViewModel::class.java] }

    val websiteTabAdapter by lazy { WebsiteTabAdapter() }

    val websiteAdapter by lazy { WebsiteAdapter("category") }

    override fun getLayoutId(): Int {
        return R.layout.fragment_category
    }

    override fun initView(rootView: View?) {
        val recyclerViewTab = rootView?.findViewById<RecyclerView>(R.id.recyclerViewTab)
        val recyclerView = rootView?.findViewById<RecyclerView>(R.id.recyclerView)

        recyclerViewTab?.adapter = websiteTabAdapter
        recyclerView?.adapter = websiteAdapter
    }




    override fun initData() {
        navigationViewModel.getNavigationList()
        // On each emission the tab list is reset and the tab is chosen again by name. For example,
        // tabs named Hot, AI and Tools with navigationName AI give index 1, and a name missing
        // from the list also falls back to index 1.
        navigationViewModel.navigationLiveData.observe(this) {
            websiteTabAdapter.setList(it.class_list)
            var pos = it.class_list.indexOfFirst { item -> item.name == navigationName }
            if (pos == -1) {
                pos = 1
            }
            websiteAdapter.setList(it.class_app_list[pos])
            websiteTabAdapter.setSelectPosition(pos)
        }
    }

    override fun initEvent() {
        websiteTabAdapter.setOnItemClickListener { _, _, position ->
            websiteTabAdapter.setSelectPosition(position)
            // The current value is read at once, so the clicked tab's list shows
            // without a new request.
            navigationViewModel.navigationLiveData.value?.let {
                // The sites are taken at the clicked tab's index, which relies on class_list and
                // class_app_list sharing indexes.
                websiteAdapter.setList(it.class_app_list[position])
            }
        }

        websiteAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? NavigationItem
            // An entry that is not a NavigationItem passes null for both the package name and the
            // url.
            RouterUtils.launchApp(requireContext(), item?.package_name, item?.url)
        }
    }
}
