package com.selderix.acc.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.base.SelectServersCountryEntity
import com.github.kr328.clash.core.model.GoProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Copies each repository flow into a local StateFlow. All collectors run in viewModelScope, so
 * they stop when the ViewModel is cleared.
 */
class ClashViewModel : ViewModel() {

    private val repository = ClashRepository(Core.clash())

    private val connectedState: MutableStateFlow<String> = MutableStateFlow("")
    private val nodeListState: MutableStateFlow<String> = MutableStateFlow("")
    private val nodeListFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * StateFlow compares values with equals, so a new list with the same entries as the current
     * one is not emitted again.
     */
    private val nodeNameFlow: MutableStateFlow<ArrayList<SelectServersCountryEntity>> = MutableStateFlow<ArrayList<SelectServersCountryEntity>>(arrayListOf())
    private val countFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val testingFlow: MutableStateFlow<GoProxy> = MutableStateFlow(GoProxy())
    private val connectedFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        // The initial values hold until the matching repository flow emits its first item.
        viewModelScope.launch(Dispatchers.IO) {
            // Each collector needs its own child coroutine because collectLatest suspends until
            // its upstream completes. Called one after another, only the first would run.
            launch { collectConnected() }
            launch { collectNodeList() }
            launch { collectNodeListFlow() }
            launch { collectNodeName() }
            launch { collectCount() }
            launch {collectConnectedFlow()}
            launch { collectTesting() }
        }
    }

    private suspend fun collectConnected() {
        repository.observeConnectedState().collectLatest {
            connectedState.value = it
        }
    }

    private suspend fun collectNodeList() {
        repository.observeNodeListState().collectLatest {
            nodeListState.value = it
        }
    }

    private suspend fun collectNodeListFlow() {
        repository.observeNodeList().collectLatest {
            nodeListFlow.value = it
        }
    }

    private suspend fun collectNodeName() {
        repository.observeNodeNames().collectLatest {
            nodeNameFlow.value = it
        }
    }

    private suspend fun collectCount() {
        repository.observeCount().collectLatest {
            countFlow.value = it
        }
    }

    private suspend fun collectConnectedFlow() {
        repository.observeConnectedCount().collectLatest {
            connectedFlow.value = it
        }
    }

    private suspend fun collectTesting() {
        repository.observeTesting().collectLatest {
            testingFlow.value = it
        }
    }


}
