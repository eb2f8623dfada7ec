/*
 * Logs in with the state's email and password and writes the result to the UI state; isLoading
 * clears either way, and an exception's message, or a fixed text, becomes errorMessage.
 */
package com.selderix.acc.repository.vm

import kotlinx.coroutines.flow.update

internal suspend fun UserViewModel.performLogin(currentState: LoginUiState) {
    try {
        userRepository.login(currentState.email, currentState.password)
        _uiState.update { it.copy(isLoading = false, loginSuccess = true) }
    } catch (e: Exception) {
        _uiState.update {
            it.copy(
                isLoading = false,
                errorMessage = e.message ?: "Login failed"
            )
        }
    }
}
