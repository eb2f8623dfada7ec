/*
 * Holds the selected coupon-type position as a StateFlow that starts at 0; switchPosition replaces
 * it, and observers collect couponsTypeState.
 */
package com.selderix.acc.vm

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 保存当前选中的优惠券类型位置
 */
class CouponsViewModel :ViewModel() {
    private val _couponsTypeState = MutableStateFlow(0)
    val couponsTypeState = _couponsTypeState.asStateFlow()

    fun switchPosition(position: Int){
        _couponsTypeState.value = position
    }

}
