/*
 * Contract where getPublicSetting fills the state flow and getVersionInfo publishes its parsed
 * result on the events shared flow for collectors.
 */
package com.selderix.acc.repository

import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.model.VersionResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PublicSettingRepository {
    val state: StateFlow<PublicSettingEntity?>

    val events: SharedFlow<VersionResult>
    suspend fun getPublicSetting()

    suspend fun getVersionInfo()
}
