/*
 * Follows ShoppingRepositoryImpl's purchase chain as a guest. Goods and pay types are loaded,
 * prePay creates an order, the server marks that order paid, and the order list then shows it as
 * successful.
 */
package com.selderix.acc.network

import com.selderix.acc.AppTest
import com.selderix.acc.repository.ShoppingRepositoryImpl
import com.selderix.acc.repository.UserInfoRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Goods, pay types and the order chain of ShoppingRepositoryImpl against the stand-in backend. */
class ShopOrderCallsTest : AppTest() {

    @Test
    fun prePayCreatesAnOrderThatPollingFollowsUntilPaid() = runBlocking {
        UserInfoRepositoryImpl().guestLogin {}
        val shop = ShoppingRepositoryImpl()
        shop.getGoodsList(null) {}
        val goods = shop.goodsListFlow.value!!.first()
        shop.getPayList {}
        val payType = shop.payListFlow.value!!.first()

        // prePay does not return until the order is paid, so it runs in its own coroutine while
        // the test reads the flows and marks the order paid.
        val prePay = launch(Dispatchers.Default) { shop.prePay(payType, goods) {} }
        assertNotNull(withTimeout(10_000) { shop.purchaseBeanFlow.filterNotNull().first() })
        val waiting = withTimeout(10_000) { shop.orderDataFlow.filterNotNull().first() }
        assertEquals("WAIT_BUYER_PAY", waiting.trade_status)

        assertTrue(server.markOrderPaid(waiting.out_trade_no))
        // prePay returning within 20 s is the sign that it saw the paid status.
        withTimeout(20_000) { prePay.join() }
        shop.getOrderList(1)
        val order = shop.orderListFlow.value!!.data!!.first { it.out_trade_no == waiting.out_trade_no }
        assertEquals("TRADE_SUCCESS", order.trade_status)
    }
}
