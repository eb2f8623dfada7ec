/*
 * Shows a paged list of announcement articles and asks InformationViewModel for them 10 at a time,
 * filtered to status 1 and type notice. The first request goes out in initView, and the refresh
 * layout's listeners ask for more. Pull-to-refresh goes back to page 1, and load-more moves to the
 * next page. The observer merges each delivered page into infors and shows it reversed. page_num
 * is shared by the request side and the observer. The observer reads it when data arrives to
 * decide whether to replace or append, so it must be set before each request.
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
import com.selderix.acc.databinding.LayoutActivityInformationBinding
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.model.InformationParam
import com.selderix.acc.ui.adapter.InformationAdapter
import com.selderix.acc.vm.InformationViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class InformationActivity : BaseActivity() {
    private var titleReturn: ImageView? = null
    private var infoList: RecyclerView? = null
    var titleTv: TextView? = null
    var viewModel: InformationViewModel? = null
    var layoutEmpty: LinearLayout? = null
    val infors = ArrayList<InformationEntity>()
    val adapter: InformationAdapter by lazy { InformationAdapter() }
    var infoRefresh: SmartRefreshLayout? = null
    /**
     * Set to 1 by refresh and raised by load-more before each request. The observer compares it
     * with 1 to choose between replacing and appending.
     */
    var page_num = 1
    private var onClickListener = View.OnClickListener { view ->
        when(view.id){
            R.id.titleReturn->{
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var root = LayoutActivityInformationBinding.inflate(layoutInflater)
        setContentView(root.root)
        setupEdgeToEdge(root.root)

        initView()
    }

    private fun initView() {
        titleReturn = findViewById(R.id.titleReturn)
        titleReturn?.setOnClickListener(onClickListener)
        titleTv = findViewById(R.id.titleTv)
        titleTv?.text = getString(R.string.announcements)
        viewModel = ViewModelProvider(this).get(InformationViewModel::class.java)
        infoList = findViewById(R.id.infoList)
        layoutEmpty = findViewById(R.id.layoutEmpty)
        infoRefresh = findViewById(R.id.infoRefresh)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        infoList?.layoutManager = layoutManager
        infoList?.adapter = adapter

        viewModel?.getInformation(getParam(page_num))

        initRefresh()
        initObserver()
    }

    /**
     * One list shared by every InformationParam built here. Each getParam call clears and refills
     * it, so an older param's field_params_list changes too.
     */
    var listBeans = ArrayList<InformationParam.FieldParamsListBean>()

    /**
     * Builds the query: table article, page_size 10, empty order_by, with status = 1 and type =
     * notice joined by AND. For example, getParam(3) asks for the third block of 10 matching rows.
     */
    fun getParam(page_num:Int): InformationParam {
        var params = InformationParam()
        params.table_name = "article"
        var pagination = InformationParam.PaginationBean()
        pagination.order_by = ""
        pagination.page_num = page_num
        pagination.page_size = 10
        params.pagination = pagination
        listBeans.clear()
        var bean2 = InformationParam.FieldParamsListBean()
        bean2.condition = "="
        bean2.condition_value = "1"
        bean2.field = "status"
        bean2.field_type = ""
        bean2.operator = ""
        listBeans.add(bean2)
        var bean = InformationParam.FieldParamsListBean()
        bean.condition = "="
        bean.condition_value = "notice"
        bean.field = "type"
        bean.field_type = ""
        bean.operator = "AND"
        listBeans.add(bean)
        params.field_params_list = listBeans
        return params
    }

    private fun initRefresh() {
        infoRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised and requested after a 300 ms delay. finishLoadMore stops the
                // spinner as soon as the request is issued, without waiting for data.
                infoRefresh?.postDelayed({
                    // Raised before the request so that page_num is above 1 when the result
                    // arrives, and the observer appends instead of replacing.
                    page_num++
                    viewModel?.getInformation(getParam(page_num))
                    refreshLayout.finishLoadMore()

                }, 300)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                infoRefresh?.postDelayed({

                    page_num = 1
                    // Cleared before requesting page 1; the observer replaces the list with page 1.
                    infors.clear()
                    viewModel?.getInformation(getParam(page_num))
                    refreshLayout.finishRefresh()

                }, 300)
            }
        })
    }

    private fun initObserver() {
        viewModel?.informationLive()?.observe(this, Observer { informations ->
            try {
                if (informations != null) {
                    // Page 1 replaces what is shown (the cached list replayed at start); later pages
                    // append. A null delivery changes nothing, but the adapter and the empty-state
                    // check below still run.
                    if (page_num == 1) this.infors.clear()
                    this.infors.addAll(informations)
                }
                // reversed() passes the adapter a new reversed copy, so the newest appended page
                // shows first. For example, page 1 gives [a,b] and page 2 gives [c], so the screen
                // shows [c,b,a].
                adapter.setList(infors.reversed())
                // The empty view shows only when page 1 brings nothing. An empty later page keeps
                // the list visible and leaves load-more on.
                if (page_num == 1 && infors.size <= 0) {
                    infoList?.visibility = View.GONE
                    layoutEmpty?.visibility = View.VISIBLE
                    infoRefresh?.setEnableLoadMore(false)
                } else {
                    infoRefresh?.setEnableLoadMore(true)
                    infoList?.visibility = View.VISIBLE
                    layoutEmpty?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
}
