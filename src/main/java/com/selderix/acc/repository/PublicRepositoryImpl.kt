/*
 * Loads announcements for display. getNotice reads the stored token, sends a page-1 request built
 * by getParam and publishes the returned list in noticeInfoList. A failed response or a missing
 * body or data wrapper keeps the previous list. A wrapper with no list clears it to empty.
 */
package com.selderix.acc.repository

import com.selderix.acc.manager.network.NetRepository
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.model.InformationParam
import com.selderix.acc.model.InformationParam.FieldParamsListBean
import com.selderix.acc.model.InformationParam.PaginationBean
import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class PublicRepositoryImpl : PublicRepository {

    /**
     * Elements are non-null here, as the interface exposes them.
     */
    private val _noticeInfoList = MutableStateFlow<List<InformationEntity>>(emptyList())
    override val noticeInfoList = _noticeInfoList.asStateFlow()

    override suspend fun getNotice() {
        // first() waits for the first token value from the store before the request is sent.
        val token = DataStoreManager.getInstance().token.first()

        val response = NetRepository.getInformation(token, getParam(1))

        // A non-success HTTP status leaves the current list unchanged.
        if (response.isSuccessful) {
            response.body().let { baseEntity ->
                val data = baseEntity?.data
                if (data != null) {
                    with(data) {
                        val list = this.data
                        // A null inner list becomes an empty list, so collectors never see null.
                        if (list == null) {
                            _noticeInfoList.value = emptyList()
                        } else {
                            _noticeInfoList.value = list
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a query on the article table: 10 items per page with no ordering field, filtered to
     * status = "1" and type = "notice". For example, page_num 2 asks for items 11 to 20.
     */
    fun getParam(page_num: Int): InformationParam {
        val fieldParamsListBeanList = mutableListOf<FieldParamsListBean>()
        return InformationParam().apply {

            table_name = "article"
            val paginationBean = PaginationBean()
            paginationBean.order_by = ""
            paginationBean.page_num = page_num
            paginationBean.page_size = 10
            pagination = paginationBean
            fieldParamsListBeanList.clear()
            val inside = FieldParamsListBean()
            inside.condition = "="
            inside.condition_value = "1"
            inside.field = "status"
            inside.field_type = ""
            inside.operator = ""
            fieldParamsListBeanList.add(inside)

            val inside2 = FieldParamsListBean()
            inside2.condition = "="
            inside2.condition_value = "notice"
            inside2.field = "type"
            inside2.field_type = ""
            // Only the second condition carries the AND operator, and the first has an empty one.
            inside2.operator = "AND"
            fieldParamsListBeanList.add(inside2)
            field_params_list = fieldParamsListBeanList


        }
    }
}
