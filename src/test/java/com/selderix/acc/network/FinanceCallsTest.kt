/*
 * Logs in as the demo account before each test, then checks two finance endpoints. The
 * duration-bonus statement is read through UserInfoRepositoryImpl's state flow. The commission
 * summary is requested directly through LittleCall's Retrofit service, with a listener that
 * captures the body.
 */
package com.selderix.acc.network

import com.google.gson.JsonObject
import com.selderix.acc.AppTest
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.repository.UserInfoRepositoryImpl
import com.selderix.acc.util.KeyValueStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Call
import retrofit2.Response

/**
 * Finance calls for the backend's demo account, whose invited friend has one paid order: the bonus
 * statement through UserInfoRepositoryImpl, the commission summary through LittleCall.
 */
class FinanceCallsTest : AppTest() {

    private val repository by lazy { UserInfoRepositoryImpl() }

    @Before
    fun loginAsDemo() = runBlocking {
        // The commission test reads its token from KeyValueStore, so it relies on this login
        // having stored one.
        repository.userLogin("dev-finance", "", "demo123456", "demo@example.com") {}
    }

    @Test
    fun bonusStatementListsTheFriendsPurchase() = runBlocking {
        val params = DurationBonusParsms(
            table_name = "duration_bonus_statement",
            pagination = DurationBonusParsms.PaginationBean(1, 30, "id DESC")
        )
        repository.getDurationBonusStatement(params) {}
        // Null values are skipped, so the first non-null page of rows is taken; withTimeout fails
        // the test after 10 s.
        val rows = withTimeout(10_000) { repository.bonusStatementStateFlow.filterNotNull().first() }
        assertEquals("friend@example.com", rows.single().order_user_name)
        assertTrue(rows.single().bonus_duration!! > 0)
    }

    @Test
    fun commissionSummaryCountsTheInvitation() {
        var body: JsonObject? = null
        LittleCall.apiService.getCommissionSummary(KeyValueStore.getString("token")!!).enqueue(LittleCall(object : HttpListener {
            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                body = response?.body() as JsonObject?
            }
        }))
        assertTrue(waitFor({ body != null }, 10_000))
        assertEquals(0, body!!.get("code").asInt)
        assertEquals("1", body!!.getAsJsonObject("data").get("total_invitation").asString)
    }
}
