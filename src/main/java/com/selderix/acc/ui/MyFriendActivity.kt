/*
 * Shows bonus statement entries from the view model in a RecyclerView, or an empty view when there
 * are none. onCreate pads the layout for system bars, then initViews wires the back button and
 * list and requests page 1, and initObserver collects the view model's list and loading flows. The
 * friends list is shared state: loadFriends empties it, each list emission appends to it and hands
 * it to the adapter, and the loading flow toggles a shared progress indicator.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.ui.adapter.InviteFriendAdapter
import com.selderix.acc.ui.vm.UserInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.MyFriendBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.selderix.acc.util.ProgressHelper

@AndroidEntryPoint
class MyFriendActivity : Hilt_MyFriendActivity() {
    private var binding: MyFriendBinding? = null

    private val viewModel: UserInfoViewModel by viewModels()

    /**
     * Appended to by each list emission and emptied by loadFriends.
     */
    private val friends = ArrayList<BonusStatementEntity>()

    private val adapter by lazy { InviteFriendAdapter() }

    /**
     * 初始化观察者，监听好友列表和加载状态
     */
    private fun initObserver() {
        // Both collectors are children of one lifecycle-scoped coroutine, so they are cancelled
        // together with the activity.
        lifecycleScope.launch {
            launch {
                viewModel.emailFlow.collect {
                    // Emissions accumulate rather than replace, so two emissions of 3 items leave
                    // 6 entries; a null emission adds nothing, but the adapter is still refreshed
                    // and visibility recomputed.
                    it?.let { list ->
                        friends.addAll(list)
                    }
                    adapter.setList(friends)

                    // The empty view shows whenever nothing has been collected, such as after
                    // loadFriends clears the list and before any emission adds items.
                    if(friends.size <= 0){
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.emptyView?.visibility = View.VISIBLE
                    } else{
                        binding?.recyclerView?.visibility = View.VISIBLE
                        binding?.emptyView?.visibility = View.GONE
                    }
                }
            }

            launch {
                // Any value other than false shows the indicator.
                viewModel.bonusLoadingFlow.collectLatest {
                    if(it == false){
                        ProgressHelper.hideLoading()
                    } else{
                        ProgressHelper.showLoading()
                    }
                }
            }
        }
    }

    /**
     * 配置页面视图和事件监听器
     */
    private fun initViews() {
        /**
         * 返回导航逻辑
         */
        @Suppress("unused_parameter")
        fun onBackClicked(view: View) {
            finish()
        }

        // The function reference must match View.OnClickListener, which is why the unused view
        // parameter exists.
        binding?.backButton?.setOnClickListener(::onBackClicked)

        // 设置适配器
        adapter.setList(friends)

        // 设置RecyclerView
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter

        // 加载好友列表
        loadFriends()
    }

    /**
     * 加载好友列表
     * 直接调用viewModel.getBonusStatement()获取数据
     */
    fun loadFriends() {
        // 构建参数并调用接口获取数据
        val params = buildFriendParams(1)
        // The list is cleared after the request is issued, and entries then arrive only through
        // the emailFlow collector.
        viewModel.getBonusStatement(params)
        
        // 清空列表，等待接口返回数据
        friends.clear()
    }

    /**
     * 构建好友列表查询参数
     */
    fun buildFriendParams(page: Int) : DurationBonusParsms{
        // Page 1 with 50 rows ordered by id descending asks for the 50 highest ids of the
        // duration_bonus_statement table.
        return DurationBonusParsms().apply {
            pagination = DurationBonusParsms.PaginationBean().apply {
                page_num = page
                page_size = 50
                order_by = "id DESC"
            }
            table_name = "duration_bonus_statement"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = MyFriendBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            // Edge-to-edge lets content draw behind the system bars, so the root is padded by
            // their heights; consuming the insets keeps child views from applying them again.
            ViewCompat.setOnApplyWindowInsetsListener(it.mainLayout) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = insets.top, bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        // initViews runs first, so the adapter and layout manager are attached and the first
        // request is issued before the collectors start.
        initViews()
        initObserver()
    }
}
