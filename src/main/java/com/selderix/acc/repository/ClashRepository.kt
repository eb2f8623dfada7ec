package com.selderix.acc.repository

import android.content.Intent
import kotlinx.coroutines.flow.StateFlow

interface ClashRepository {
    val currentNode: StateFlow<String>
    /**
     * Returns the VPN consent Intent when the user must approve first, otherwise null.
     */
    suspend fun startClashService(): Intent?
    suspend fun stopClashService()

}
