package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether this screen has completed a registration.
 */
class NodeViewModel : ViewModel() {
    private val registeredState = MutableStateFlow(false)

    fun setRegistered(registered: Boolean) {
        registeredState.value = registered
    }
}
