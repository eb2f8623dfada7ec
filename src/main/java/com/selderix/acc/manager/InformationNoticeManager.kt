/*
 * Loads the notice articles and keeps them in two places: JSON saved under the cache_information
 * preference key, and a StateFlow that observers collect. checkInformation is the entry point. It
 * goes to the server only when the cache is empty, using the bearer token from PrefersUtil and the
 * request body built by getParam.
 */
package com.selderix.acc.manager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.model.InformationParam
import com.selderix.acc.util.PrefersUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object InformationNoticeManager {
    private val _informationState = MutableStateFlow<List<InformationEntity>>(emptyList())
    val informationState: StateFlow<List<InformationEntity>> = _informationState.asStateFlow()

    /**
     * 检查公告通知数据
     */
    suspend fun checkInformation() {
        // Any non-empty cached string counts as already loaded, so no request is made and the flow
        // is not updated.
        val cacheInformation = SPUtils.getInstance().getString("cache_information", "")
        return if (cacheInformation.isNotEmpty()) {
            return
        } else {
            getInformation()
        }
    }

    private suspend fun getInformation() {
        // Without a token the fetch stops without an error, and the cache and flow stay as they
        // were.
        val token = PrefersUtil.bearerAuthToken() ?: return
        try {
            val result = NetRepository.INSTANCE.getInformation(token, getParam(1))
            if (result.isSuccessful) {
                // A failed response, a missing body or missing data stores nothing and emits
                // nothing.
                result.body()?.data?.let { data ->
                    // 保存到本地缓存
                    SPUtils.getInstance().put("cache_information", GsonUtils.toJson(data))
                    // 更新StateFlow，通知观察者
                    _informationState.value = data.data ?: emptyList()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is logged and then rethrown, so the caller's coroutine still sees the
            // failure.
            throw e
        }
    }

    private fun getParam(pageNum: Int): InformationParam {
        val listBeansss: MutableList<InformationParam.FieldParamsListBean> =
            java.util.ArrayList<InformationParam.FieldParamsListBean>()
        val param = InformationParam()
        param.table_name = "article"
        val paginationBean = InformationParam.PaginationBean()
        paginationBean.order_by = ""
        paginationBean.page_num = pageNum
        paginationBean.page_size = 10
        param.pagination = paginationBean

        listBeansss.clear()
        // Each filter is a new object because the list holds references; reusing one object would
        // make both entries the same.
        var listBean = InformationParam.FieldParamsListBean()
        listBean.condition = "="
        listBean.condition_value = "1"
        listBean.field = "status"
        listBean.field_type = ""
        listBean.operator = ""
        listBeansss.add(listBean)

        listBean = InformationParam.FieldParamsListBean()
        listBean.condition = "="
        listBean.condition_value = "notice"
        listBean.field = "type"
        listBean.field_type = ""
        // AND joins this filter to the one before it, so the query asks for status = 1 and type =
        // notice, 10 rows per page.
        listBean.operator = "AND"
        listBeansss.add(listBean)

        param.field_params_list = listBeansss
        return param
    }
}
