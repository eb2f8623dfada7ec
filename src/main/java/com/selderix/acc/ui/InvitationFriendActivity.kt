/*
 * Shows the bonus statements for invited friends, paged 30 at a time from
 * duration_bonus_statement, newest id first. The first request goes out in initView. Refresh
 * resets to page 1 and load-more asks for the next page, and both run after a 300 ms delay.
 * Results always append to bonusList, so the list is emptied before a page-1 request, not in the
 * observer. Whether the list or the empty view is shown depends on page_num and the size of
 * bonusList.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutInvitationfriendViewBinding
import com.selderix.acc.model.BonusStatementEntity
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.ui.adapter.InviteFriendAdapter
import com.selderix.acc.util.observeNew
import com.selderix.acc.vm.InvitationFriendViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class InvitationFriendActivity : BaseActivity() {
    private var titleReturn: ImageView? = null
    var titleTv: TextView? = null
    var layoutEmpty: LinearLayout? = null
    val adapter: InviteFriendAdapter by lazy { InviteFriendAdapter() }
    var mList: RecyclerView? = null
    var infoRefresh: SmartRefreshLayout? = null
    var friendViewModel: InvitationFriendViewModel? = null
    var page_num = 1
    /**
     * Holds all loaded statements. It is cleared by getOrderList and onRefresh, and the observer
     * only appends to it.
     */
    val bonusList = ArrayList<BonusStatementEntity>()
    private var onClickListener = View.OnClickListener { view ->
        when(view.id){
            R.id.titleReturn->{
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInvitationfriendViewBinding.inflate(layoutInflater)
        setContentView(root.root)
        setupEdgeToEdge(root.root)

        initView()
    }

    private fun initView() {
        titleReturn = findViewById(R.id.titleReturn)
        titleReturn?.setOnClickListener(onClickListener)
        titleTv = findViewById(R.id.titleTv)
        titleTv?.text = "我推荐的好友"

        mList = findViewById(R.id.mList)
        layoutEmpty = findViewById(R.id.layoutEmpty)
        infoRefresh = findViewById(R.id.infoRefresh)

        friendViewModel = ViewModelProvider(this)[InvitationFriendViewModel::class.java]

        // Binds the adapter to the list before any data arrives, so it shows nothing until the
        // first delivery.
        adapter.setList(bonusList)
        val layoutManager = LinearLayoutManager(this@InvitationFriendActivity, LinearLayoutManager.VERTICAL, false)
        mList?.layoutManager = layoutManager
        mList?.adapter = adapter

        getOrderList()

        initRefresh()
        initObserver()
    }

    /**
     * Builds only pagination and the table name, with no filter list. setEntity(2) asks for rows
     * 31 to 60 in id DESC order.
     */
    fun setEntity(page_num:Int):DurationBonusParsms{
        var params = DurationBonusParsms()
        var pagination = DurationBonusParsms.PaginationBean()
        pagination.page_num = page_num
        pagination.page_size = 30
        pagination.order_by = "id DESC"
        params.pagination = pagination
        params.table_name = "duration_bonus_statement"
        return params
    }
    private fun getOrderList() {
        friendViewModel?.getBonusStatement(setEntity(page_num))
        bonusList.clear()
    }

    private fun initRefresh() {
        infoRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                infoRefresh?.postDelayed({
                    // Raised before the request, but the observer appends whatever the page number
                    // is.
                    page_num++
                    friendViewModel?.getBonusStatement(setEntity(page_num))
                    refreshLayout.finishLoadMore()

                }, 300)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                infoRefresh?.postDelayed({

                    page_num = 1
                    // Cleared before the request so that page 1 is appended to an empty list.
                    // Otherwise the earlier rows would stay in front of it.
                    bonusList.clear()
                    friendViewModel?.getBonusStatement(setEntity(page_num))
                    refreshLayout.finishRefresh()

                }, 300)
            }
        })
    }

    private fun initObserver() {
        friendViewModel?.bonusStatementLive()?.observeNew(this, Observer { bonusStatementEntities ->
            try {
                if (bonusStatementEntities != null) {
                    // A null delivery adds nothing, but the adapter and the empty check still run.
                    this.bonusList.addAll(bonusStatementEntities)
                }
                adapter.setList(bonusList)
                // Shows the empty view only when page 1 leaves the list empty. For example, page 2
                // returning 0 rows keeps the earlier 30 visible and load-more on.
                if (page_num == 1 && bonusList.size <= 0) {
                    mList?.visibility = View.GONE
                    layoutEmpty?.visibility = View.VISIBLE
                    infoRefresh?.setEnableLoadMore(false)
                } else {
                    infoRefresh?.setEnableLoadMore(true)
                    mList?.visibility = View.VISIBLE
                    layoutEmpty?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // If the update throws, only the empty case on page 1 is handled. In every other
                // case the views keep their previous state.
                if (page_num == 1 && bonusList.size <= 0) {
                    mList?.visibility = View.GONE
                    layoutEmpty?.visibility = View.VISIBLE
                    infoRefresh?.setEnableLoadMore(false)
                }
            }
        })
    }
}
