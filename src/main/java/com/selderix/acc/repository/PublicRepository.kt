/*
 * Exposes the notice list and a call that refreshes it.
 */
package com.selderix.acc.repository

import com.selderix.acc.model.InformationEntity
import kotlinx.coroutines.flow.StateFlow

interface PublicRepository {
    val noticeInfoList: StateFlow<List<InformationEntity>>
    suspend fun getNotice()
}
