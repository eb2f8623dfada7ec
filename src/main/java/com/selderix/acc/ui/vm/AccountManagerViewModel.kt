/*
 * Tracks an integer state that observers read through a read-only StateFlow: 0 initially or after
 * reset, 1 once gotoForgetPassword launches the repository's clearResetPassword(), and 2 after
 * setStateDone.
 */
package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.repository.UserInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class AccountManagerViewModel(
    private val userInfoRepository: UserInfoRepository
) : ViewModel() {
    /**
     * Writable only inside this class; state exposes it read-only, so observers cannot change it.
     */
    private val mutableState = MutableStateFlow(0)
    val state: StateFlow<Int> = mutableState.asStateFlow()

    fun resetState() {
        mutableState.value = 0
    }

    fun setStateDone() {
        mutableState.value = 2
    }

    fun gotoForgetPassword() {
        viewModelScope.launch {
            userInfoRepository.clearResetPassword()
        }
        // Set as soon as the coroutine is launched, so observers see 1 before clearResetPassword()
        // finishes.
        mutableState.value = 1
    }
}
