package com.selderix.acc.network

import com.selderix.acc.AppTest
import com.selderix.acc.repository.UserInfoRepositoryImpl
import com.selderix.acc.util.KeyValueStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The SSE stream the repository opens for its token: a "purchased" message from the backend makes
 * the repository reload the user info.
 */
class SseCallsTest : AppTest() {

    @Test
    fun purchasedMessageReloadsUserInfo() = runBlocking {
        val repository = UserInfoRepositoryImpl()
        repository.guestLogin {}
        assertNull(repository.userInfoStateFlow.value)

        assertTrue(server.pushMessage(KeyValueStore.getString("token"), "purchased", "订单支付成功"))
        val user = withTimeout(20_000) { repository.userInfoStateFlow.filterNotNull().first() }
        assertTrue(user.id > 0)
    }
}
