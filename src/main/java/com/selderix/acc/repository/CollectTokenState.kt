/*
 * Seeds tokenState from the stored token's first value, then follows the stored token flow,
 * passing each emission to onTokenChanged; exceptions are printed, not rethrown.
 */
package com.selderix.acc.repository

import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

internal suspend fun UserInfoRepositoryImpl.collectTokenState() {
    try {
        val initialToken = DataStoreManager.getInstance().token.first()
    try {
        if (initialToken.isNotEmpty()) {
            tokenState.value = initialToken
        }
        // Suspends while the token flow stays active, so the caller does not resume after this
        // point until collection ends or fails.
        DataStoreManager.getInstance().token.collectLatest { onTokenChanged(it) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
