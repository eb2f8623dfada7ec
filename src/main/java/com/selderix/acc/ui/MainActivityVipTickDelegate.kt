/*
 * Supplies a countdown tick callback whose body ignores every tick.
 */
package com.selderix.acc.ui

import com.selderix.acc.util.VipCountDownUtils

class MainActivityVipTickDelegate
    constructor(
    ): VipCountDownUtils.TickDelegate {

    override fun onTick(pMillisUntilFinished: Long) {

    }

}
