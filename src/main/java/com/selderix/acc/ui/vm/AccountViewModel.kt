package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Account state of one screen: 0 after reset, 1 after reload, 2 while an order is being prepared.
 */
class AccountViewModel : ViewModel() {
    private val accountState = MutableStateFlow(0)

    fun reset() {
        accountState.value = 0
    }

    fun reload() {
        accountState.value = 1
    }

    fun prepareOrder() {
        accountState.value = 2
    }
}
