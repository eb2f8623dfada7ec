/*
 * Forwards every collected PurchaseBean, null included, to purchaseBeanLiveData with postValue, so
 * collection may run off the main thread.
 */
package com.selderix.acc.vm

import com.selderix.acc.model.PurchaseBean

import kotlinx.coroutines.flow.FlowCollector

class PrePayCollector(private val viewModel:PayListViewModel) : FlowCollector<PurchaseBean?> {
    override suspend fun emit(value: PurchaseBean?) {
        viewModel.purchaseBeanLiveData.postValue(value)
    }
}
