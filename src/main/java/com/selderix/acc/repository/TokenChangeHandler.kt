/*
 * Copies each token into tokenState; an empty token only closes the SSE connection, while any
 * other token closes it and starts a new one on the background scope.
 */
package com.selderix.acc.repository

import com.selderix.base.ApplicationService

/**
 * 处理 token 变更：连接/断开 SSE
 */
internal fun UserInfoRepositoryImpl.onTokenChanged(token: String) {
    tokenState.value = token
    if (token.isEmpty()) {
        sseEventUtils?.closeConnection()
    } else {
        sseEventUtils?.closeConnection()
        sseEventUtils?.startConnection(
            ApplicationService.backgroundScope,
            token,
            ApplicationService.application
        )
    }
}
