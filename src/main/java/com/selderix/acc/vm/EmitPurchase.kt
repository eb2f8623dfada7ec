/*
 * Runs a purchase as four chained suspending steps: order info, pre-created order, wait-pay order
 * info, then the purchase bean. Each step takes the first value of the previous step's flow as its
 * input. A null from any step becomes an exception, so the collector receives one PurchaseBean
 * only when every step yields a value.
 */
package com.selderix.acc.vm

import com.blankj.utilcode.util.LogUtils
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun PayListViewModel.emitPurchase(collector: FlowCollector<PurchaseBean>, goodsTypeEntity: GoodsTypeEntity?, payTypeEntity: PayTypeEntity?) {
    // Thrown before the try, so it reaches the caller; every later failure is logged and then
    // rethrown to the caller.
    if (goodsTypeEntity == null) {
        throw IllegalArgumentException("GoodsTypeEntity is null")
    }
    try {
        // If get(0) throws, as on an empty coupon collection, the name falls back to empty rather
        // than failing the purchase.
        val couponName = try {
            goodsTypeEntity.coupon?.get(0)?.name ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        
        val orderInfoEntity = getOrderInfoAsync(goodsTypeEntity.id, couponName).first()
            ?: throw Exception("Failed to get OrderInfoEntity")
            
        val createOrderEntity = preCreateOrderAsync(orderInfoEntity).first()
            ?: throw Exception("Failed to get CreateOrderEntity")
            
        val orderInfoWaitPay = getOrderInfoWaitPayAsync(createOrderEntity).first()
            ?: throw Exception("Failed to get OrderInfoWaitPay")
            
        // A null pay type sends id 0 and type "adapay".
        val purchaseBean = getPurchaseAsync(
            payTypeEntity?.id ?: 0,
            payTypeEntity?.pay_type ?: "adapay",
            orderInfoWaitPay
        ).first() ?: throw Exception("Failed to get PurchaseBean")
        
        collector.emit(purchaseBean)
    } catch (e: Exception) {
        LogUtils.e("aliPay error: ${e.message}")
        e.printStackTrace()
        throw e
    }
}
