/*
 * Exposes a repository's public settings and version results to the UI. The init block keeps two
 * collectors running for the ViewModel's lifetime: one mirrors the repository state into
 * publicSettingState, and one forwards repository events to versionInfoEvents. The load methods
 * only launch repository calls and discard their results, so the UI must read outcomes from these
 * flows.
 */
package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.model.VersionResult
import com.selderix.acc.repository.PublicSettingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublicViewModel(
    private val publicSettingRepository: PublicSettingRepository
) : ViewModel() {

    /**
     * Stays null until the repository state first delivers a value.
     */
    private val _publicSettingState = MutableStateFlow<PublicSettingEntity?>(null)
    val publicSettingState: StateFlow<PublicSettingEntity?> = _publicSettingState.asStateFlow()

    /**
     * With no replay, a version result emitted while nothing collects versionInfoEvents is dropped
     * rather than delivered later.
     */
    private val _versionInfoEvents = MutableSharedFlow<VersionResult>()
    val versionInfoEvents: SharedFlow<VersionResult> = _versionInfoEvents.asSharedFlow()

    init {
        // 初始化监听数据流
        viewModelScope.launch {
            // Each collection gets its own child coroutine because collecting never returns, so a
            // second collect in the same coroutine would never start.
            launch {
                publicSettingRepository.state.collectLatest { setting ->
                    _publicSettingState.value = setting
                }
            }
            launch {
                // collectLatest cancels an emit that is still waiting on a slow subscriber when a
                // newer event arrives.
                publicSettingRepository.events.collectLatest { versionInfoData ->
                    // 直接将事件发出，不缓存状态
                    _versionInfoEvents.emit(versionInfoData)
                }
            }
        }
    }

    /**
     * 加载公共配置
     */
    fun getPublicSetting() {
        viewModelScope.launch {
            // A failed load is only printed, and the coroutine ends without changing either flow
            // here.
            try {
                publicSettingRepository.getPublicSetting()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载版本信息
     */
    fun getVersionInfo() {
        viewModelScope.launch {
            try {
                publicSettingRepository.getVersionInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
