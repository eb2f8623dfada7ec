/*
 * Refreshes the view model's result when a list of proxies arrives.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.core.model.GoProxy
import java.util.ArrayList

internal suspend fun ClashViewModel.updateResultOnProxies(list: ArrayList<GoProxy>) {
    updateResult()
}
