/*
 * Exposes login state to the UI as read-only flows backed by mutable ones, which the
 * checkGuestLogin and performLogin extensions write. At creation it copies the repository's token
 * into a replaying shared flow, with null becoming an empty string. A lazily built animator drives
 * the guest-login progress value.
 */
package com.selderix.acc.repository.vm

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selderix.acc.repository.UserRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserViewModel(val userRepository: UserRepository) : ViewModel() {
    /**
     * With replay = 1, a late collector gets the latest token at once; with SUSPEND, emit waits
     * rather than dropping a value when the buffer is full.
     */
    private val _loginToken = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val loginToken: SharedFlow<String> = _loginToken.asSharedFlow()

    internal val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    private val _guestProgress = MutableStateFlow(0)
    val guestProgress = _guestProgress.asStateFlow()

    internal val _isGuestLoginLoading = MutableStateFlow(false)
    val isGuestLoginLoading = _isGuestLoginLoading.asStateFlow()

    val animation: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            duration = 10000
            addUpdateListener {
                val value = it.animatedValue as Int
                // Values from 90 to 100 are never written, so the animator alone leaves progress
                // at 89 or lower.
                if (value < 90) _guestProgress.value = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    init {
        viewModelScope.launch {
            launch {
                // collectLatest cancels a pending emit once a newer token arrives.
                userRepository.loginToken.collectLatest {
                    _loginToken.emit(it ?: "")
                }
            }
        }
    }
}
