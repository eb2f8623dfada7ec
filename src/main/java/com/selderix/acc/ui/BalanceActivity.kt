/*
 * Shows the user's balance, the number of invited users and a paged list of balance statements,
 * with pull-to-refresh and load-more. onCreate binds the views and gives the adapter the
 * balanceListEntityList it keeps displaying. It then sends the first requests through three view
 * models and installs the refresh listener and the LiveData observers. Results come back through
 * the observers, which append each delivered list to an accumulating ArrayList and update the
 * views. page_num is shared state: the request builders read it, load-more and refresh change it,
 * and the statement observer uses it to decide on the empty state.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selderix.acc.R
import com.selderix.acc.model.BalanceStatementListEntity
import com.selderix.acc.model.GetInvitationUserList
import com.selderix.acc.model.MBalanceListEntity
import com.selderix.acc.model.InvitationUserEntity
import com.selderix.acc.ui.adapter.BalanceAdapter
import com.selderix.acc.util.observeNew
import com.selderix.acc.vm.BalanceViewModel
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.InvitationFriendViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的余额
 */
class BalanceActivity:BaseActivity(), View.OnClickListener {

    private var cusServiceViewModel: CusServiceViewModel? = null
    private var balanceViewModel: BalanceViewModel? = null
    private var friendViewModel: InvitationFriendViewModel? = null
    private var myBalanceText: TextView? = null
    private var myBalancePerson: TextView? = null
    private var titleReturn: ImageView? = null
    private var titleTv: TextView? = null
    private var mList: RecyclerView? = null
    private var layoutEmpty: LinearLayout? = null
    /**
     * 1-based page of the statement list; load-more increments it and refresh resets it to 1.
     */
    private var page_num = 1
    private var infoRefresh:SmartRefreshLayout? = null
    /**
     * Backing list given to the adapter. Statement pages are appended to it, so it must be emptied
     * before page 1 is requested again.
     */
    private val balanceListEntityList = ArrayList<MBalanceListEntity>()
    private val userEntityList = ArrayList<InvitationUserEntity>()
    val adapter: BalanceAdapter by lazy { BalanceAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_balance)
        titleReturn = findViewById(R.id.titleReturn)
        titleReturn?.setOnClickListener(this)
        titleTv = findViewById(R.id.titleTv)
        titleTv?.text = "我的余额"

        cusServiceViewModel = ViewModelProvider(this).get(CusServiceViewModel::class.java)
        balanceViewModel = ViewModelProvider(this).get(BalanceViewModel::class.java)
        friendViewModel = ViewModelProvider(this).get(InvitationFriendViewModel::class.java)

        myBalanceText = findViewById(R.id.myBalanceText)
        myBalancePerson = findViewById(R.id.myBalancePerson)
        mList = findViewById(R.id.mList)
        layoutEmpty = findViewById(R.id.layoutEmpty)
        infoRefresh = findViewById(R.id.infoRefresh)
        adapter.setList(balanceListEntityList)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mList?.layoutManager = layoutManager
        mList?.adapter = adapter

        getOrderList()
        initRefresh()
        initObserver()
    }

    /**
     * Requests user info, the commission summary, page 1 of statements and the invited users. It
     * also empties both accumulators so results are not appended to rows from an earlier load.
     */
    fun getOrderList(){
        cusServiceViewModel?.setUserInfo(this)
        balanceViewModel?.getCommissionSummary(this)
        balanceViewModel?.getBalanceStatementList(this,getEntity(page_num))
        balanceListEntityList.clear()
        friendViewModel?.getInvitationUser(setUserEntity(page_num))
        userEntityList.clear()
    }

    /**
     * Builds a statement request for the balance_statement table, sorted by id descending, 30 rows
     * per page; for example, page_num 2 sends page_num 2 with page_size 30.
     */
    fun getEntity(page_num: Int): BalanceStatementListEntity {
        val entity = BalanceStatementListEntity()
        val pagination = BalanceStatementListEntity.PaginationBean()
        pagination.order_by = "id DESC"
        pagination.page_num = page_num
        pagination.page_size = 30
        entity.pagination = pagination
        entity.table_name = "balance_statement"
        return entity
    }

    /**
     * Only getOrderList calls this, with page_num still 1 at start-up, so the invitee count covers
     * just the entries delivered for that 100-row page.
     */
    fun setUserEntity(page_num: Int): GetInvitationUserList {
        val userList = GetInvitationUserList()
        val bean = GetInvitationUserList.PaginationBean()
        bean.page_num = page_num
        bean.page_size = 100
        bean.order_by = "id DESC"
        userList.pagination = bean
        userList.table_name = "user"
        return userList
    }

    private fun initObserver() {

        cusServiceViewModel?.getUserInfo()?.observe(this) {
            // If the emitted value is null, null.toString() yields the text "null".
            myBalanceText?.text = it?.balance.toString()
        }

        balanceViewModel?.getSummaryLive()?.observe(this) {
            //多余的
        }

        friendViewModel?.invitationUserLive()?.observeNew(this) {
            // Null emissions are ignored, so the shown count stays unchanged.
            if (it == null) return@observeNew
            try {
                userEntityList.addAll(it)
                // The count is a running total over all deliveries: lists of 5 and then 3 users
                // show 8.
                val person = userEntityList.size
                myBalancePerson?.text = person.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        balanceViewModel?.balanceLive()?.observeNew(this) {
            if (it == null) return@observeNew
            try {
                balanceListEntityList.addAll(it)
                adapter.setList(balanceListEntityList)
                // The empty layout appears only when page 1 brought nothing. An empty later page
                // leaves the list visible, and load-more is turned off for an empty first page so
                // no further pages are requested.
                if (page_num == 1 && balanceListEntityList.size <= 0) {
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
            }
        }
    }

    private fun initRefresh() {
        infoRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // After a 300 ms delay the next page is requested. finishLoadMore is called right
                // after the request call, not when its result arrives.
                infoRefresh?.postDelayed({
                    page_num++
                    balanceViewModel?.getBalanceStatementList(this@BalanceActivity, getEntity(page_num))
                    refreshLayout.finishLoadMore()
                }, 300)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                infoRefresh?.postDelayed({
                    // Resetting to page 1 and clearing the list before the request lets the
                    // observer rebuild the rows and apply its page-1 empty check.
                    page_num = 1
                    balanceListEntityList.clear()
                    balanceViewModel?.getBalanceStatementList(this@BalanceActivity, getEntity(page_num))
                    refreshLayout.finishRefresh()
                }, 300)
            }

        })
    }


    override fun onClick(v: View) {
        // Only the title back button is handled; it closes the activity.
        when (v.id) {
            R.id.titleReturn -> {
                finish()
            }
        }
    }

}
