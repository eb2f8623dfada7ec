/*
 * Holds the selected main-screen tab as a StateFlow that starts at 0; each select method sets one
 * fixed index, from 0 for the first tab to 3 for the fourth.
 */
package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.repository.UserInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel(private val userInfoRepository: UserInfoRepository) : ViewModel() {
    private val tab = MutableStateFlow(0)
    /**
     * A read-only view, so observers cannot change the tab; only the select methods write it.
     */
    val tabState: StateFlow<Int> = tab.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }

    fun selectFirstTab() {
        tab.value = 0
    }

    fun selectSecondTab() {
        tab.value = 1
    }

    fun selectThirdTab() {
        tab.value = 2
    }

    fun selectFourthTab() {
        tab.value = 3
    }

}
