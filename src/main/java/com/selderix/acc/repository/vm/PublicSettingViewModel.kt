/*
 * Mirrors the repository's notice list into view-model state and forwards URL requests to the UI
 * as one-shot events. The init collector copies each repository emission, so getNotice only
 * triggers a fetch and its results arrive through that collector.
 */
package com.selderix.acc.repository.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.repository.PublicRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

class PublicSettingViewModel(private val publicRepository: PublicRepository) : ViewModel() {

    // 用于向UI发送导航事件的SharedFlow
    private val _navigateToWeb = MutableSharedFlow<String>()
    /**
     * Without replay, a URL emitted while no collector is subscribed is dropped rather than
     * queued.
     */
    val navigateToWeb: SharedFlow<String> = _navigateToWeb

    // 使用 MutableStateFlow 来持有公告信息列表的状态，初始值为 null
    private val _noticeInfoList = MutableStateFlow<List<InformationEntity>?>(null)
    /**
     * Backed by a StateFlow, so each new collector first receives the current list, null until the
     * repository emits.
     */
    val noticeInfoList: SharedFlow<List<InformationEntity>?> = _noticeInfoList

    init {
        viewModelScope.launch {
            publicRepository.noticeInfoList.collectLatest {
                _noticeInfoList.value = it
            }
        }
    }

    fun getNotice() {
        viewModelScope.launch {
            publicRepository.getNotice()
        }
    }

    /**
     * 处理打开网页的逻辑。
     * @param url 要打开的网页URL。
     */
    fun openWebPage(url: String) {
        viewModelScope.launch {
            _navigateToWeb.emit(url)
        }
    }
}
