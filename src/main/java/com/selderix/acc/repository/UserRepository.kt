/*
 * Declares login with credentials or as a guest, with the token shared on a flow.
 */
package com.selderix.acc.repository

import kotlinx.coroutines.flow.SharedFlow

interface UserRepository {
    val loginToken: SharedFlow<String?>
    suspend fun login(userName: String, password: String, emailCode: String = "")
    suspend fun guestLogin()
}
