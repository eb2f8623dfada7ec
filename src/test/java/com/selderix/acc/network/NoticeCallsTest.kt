/*
 * Obtains a guest token and asks LaunchDataSyncManager for the start-up articles. It then waits up
 * to 10 s for a non-empty list and checks that every item is of type notice and that one has the
 * expected title.
 */
package com.selderix.acc.network

import com.selderix.acc.AppTest
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.manager.auth.LoginManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start-up notice list: guest login, then LaunchDataSyncManager's article request. */
class NoticeCallsTest : AppTest() {

    @Test
    fun guestTokenFetchesTheNoticeArticles() = runBlocking {
        assertTrue(LoginManager.getGuestLogin().isNotEmpty())
        LaunchDataSyncManager.getInformation()
        val notices = withTimeout(10_000) { LaunchDataSyncManager.informationState.first { it.isNotEmpty() } }
        assertTrue(notices.all { it.type == "notice" })
        assertTrue(notices.any { it.title == "邀请奖励" })
    }
}
