package com.selderix.acc.repository.vm

/**
 * 登录界面的UI状态数据模型。
 * 封装了界面所需的所有状态。
 */
data class LoginUiState(
    val email: String = "",
    val emailError: String? = null,
    val password: String = "",
    val passwordError: String? = null,
    val isPasswordVisible: Boolean = false,
    val isAgreed: Boolean = false,
    val isLoading: Boolean = false,
    val loginSuccess: Boolean = false,
    val errorMessage: String? = null,
)
