/*
 * Passes each running-state value to a fresh RunningStateHandler; collectLatest cancels a handler
 * that is still suspended when a newer state arrives.
 */
package com.selderix.acc.ui.fragment

import kotlinx.coroutines.flow.collectLatest

internal class RunningStateObserver(private val fragment: HomeFragment) {

    suspend fun observe() {
        HomeFragment.getClashViewModelOf(fragment).runningStateFlow.collectLatest { state: Boolean ->
            val handler = RunningStateHandler(fragment)
            handler.handle(state)
        }
    }
}
