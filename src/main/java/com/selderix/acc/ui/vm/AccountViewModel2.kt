package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Account state shared by the user tab; reset when the user logs out.
 */
class AccountViewModel2 : ViewModel() {
    private val resetState = MutableStateFlow(false)

    fun reset() {
        resetState.value = true
    }
}
