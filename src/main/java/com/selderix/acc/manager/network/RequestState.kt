package com.selderix.acc.manager.network

/**
 * Sealed state for a request: loading, success with a message, or error with an optional code.
 */
sealed class RequestState {
    object Loading : RequestState()
    data class Success(val extraMsg: String = "请求成功") : RequestState()
    data class Error(val errorMsg: String, val errorCode: Int? = null) : RequestState()
}
