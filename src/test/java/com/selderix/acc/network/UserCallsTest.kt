/*
 * Exercises UserInfoRepositoryImpl's account calls: guest login, e-mail code registration followed
 * by login, the check-in draw and its history, and connection click tracking. Calls that report
 * through a callback are checked from the collected RequestState values. Results published on
 * flows are awaited with a timeout, and where needed the collector is started undispatched before
 * the call so it is already subscribed when the result arrives.
 */
package com.selderix.acc.network

import com.selderix.acc.AppTest
import com.selderix.acc.manager.network.RequestState
import com.selderix.acc.repository.UserInfoRepositoryImpl
import com.selderix.acc.util.KeyValueStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Account calls of UserInfoRepositoryImpl against the stand-in backend. */
class UserCallsTest : AppTest() {

    @Test
    fun guestLoginStoresTokenAndUserInfoReadsTheGuest() = runBlocking {
        val repository = UserInfoRepositoryImpl()
        val states = ArrayList<RequestState>()
        repository.guestLogin { states.add(it) }

        // Only the last state is checked, so any earlier progress states do not matter.
        assertEquals(RequestState.Success(), states.last())
        assertFalse(KeyValueStore.getString("token").isNullOrEmpty())
        repository.getUserInfo()
        val user = withTimeout(10_000) { repository.userInfoStateFlow.filterNotNull().first() }
        assertTrue(user.guest)
        assertTrue(user.id > 0)
        assertTrue(user.invitation_code!!.isNotEmpty())
    }

    @Test
    fun emailCodeRegisterAndLoginGiveTheNewAccount() = runBlocking {
        val repository = UserInfoRepositoryImpl()
        // nanoTime makes the address new on each run, so registration never meets an existing
        // account.
        val email = "user${System.nanoTime()}@example.com"
        val codeSent = async(start = CoroutineStart.UNDISPATCHED) { repository.emailCodeFlow.first() }
        repository.getEmailCode(email, "EMAIL_TYPE_USER_REGISTER")
        // The first element of the emitted pair is the response code, and the test takes 0 as the
        // code having been sent.
        assertEquals(0, codeSent.await().first)

        val registered = async(start = CoroutineStart.UNDISPATCHED) { repository.registerResultFlow.first() }
        // The code is read from the server's record for this address, not from the app.
        repository.register("dev1", server.lastEmailCode(email), email, "secret123", "secret123", "") {}
        assertEquals(0, registered.await().first)

        val states = ArrayList<RequestState>()
        repository.userLogin("dev1", "", "secret123", email) { states.add(it) }
        assertEquals(RequestState.Success(), states.last())
        repository.getUserInfo()
        val user = withTimeout(10_000) { repository.userInfoStateFlow.filterNotNull().first() }
        assertEquals(email, user.user_name)
        assertFalse(user.guest)
    }

    @Test
    fun checkinDrawIsListedWithItsResult() = runBlocking {
        val repository = UserInfoRepositoryImpl()
        repository.guestLogin {}
        repository.getCheckin()
        val draw = withTimeout(10_000) { repository.checkinStateFlow.filterNotNull().first() }
        assertTrue(draw.message.isNotEmpty())

        val list = async(start = CoroutineStart.UNDISPATCHED) { repository.checkListFlow.first() }
        repository.getCheckList()
        val checkList = withTimeout(10_000) { list.await() }
        assertTrue(checkList.total >= 1)
        // The newest record is expected first, so its win flag must match the draw just made.
        assertEquals(draw.is_win, checkList.list[0].is_win)
    }

    @Test
    fun connectionTrackingCountsEachClick() = runBlocking {
        val repository = UserInfoRepositoryImpl()
        repository.guestLogin {}
        val first = async(start = CoroutineStart.UNDISPATCHED) { repository.connectionResultFlow.first() }
        repository.connection("connection", "connect_click", 1, 30)
        // The pair is the code and the running total, so the same click recorded again must raise
        // the total by exactly one, e.g. from 4 to 5.
        val (code, total) = withTimeout(10_000) { first.await() }
        assertEquals(0, code)
        val second = async(start = CoroutineStart.UNDISPATCHED) { repository.connectionResultFlow.first() }
        repository.connection("connection", "connect_click", 1, 30)
        assertEquals(Pair(0, total + 1), withTimeout(10_000) { second.await() })
    }
}
