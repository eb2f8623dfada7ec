package com.selderix.acc.clash

import com.selderix.acc.manager.clash.ClashManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** On resume Main compares the member expiry with the one in the subscription (checkExpireTime) to refetch it. */
class ExpiryCheckTest : ClashTestBase() {

    @Test
    fun theSubscriptionsExpiryMatchesTheMembersAndAnotherDoesNot() {
        val expiry = signInNewUser().get("member_expiry_at").asString
        val results = ArrayList<Boolean>()
        runBlocking {
            ClashManager.checkExpireTime(expiry, { results.add(it) }, { results.add(false) })
            ClashManager.checkExpireTime("2001-01-01T00:00:00+08:00", { results.add(it) }, { results.add(true) })
        }
        assertEquals(listOf(true, false), results)
    }
}
