/*
 * Reads the stored token once and, when it is empty, restarts the progress animator and starts a
 * guest login. The continuation resumes before that login finishes, so false means only that one
 * was started.
 */
package com.selderix.acc.repository.vm

import androidx.lifecycle.viewModelScope
import com.library.base.DataStoreManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

// Resumes with true when a token is stored; otherwise starts a guest login and resumes with false.
internal suspend fun UserViewModel.checkGuestLogin(
    continuation: CancellableContinuation<Boolean?>,
) {
    val token = DataStoreManager.instance.token.first()
    if (token.isEmpty()) {
        _isGuestLoginLoading.value = true
        if (animation.isRunning || animation.isStarted) {
            animation.cancel()
        }
        animation.start()
        // The login runs in viewModelScope, so it outlives this call.
        viewModelScope.launch {
            userRepository.guestLogin()
            _isGuestLoginLoading.value = false
        }
        continuation.resume(false)
        return
    }
    continuation.resume(true)
}
