/*
 * Turns auto-refresh on only for the auto-match remark and off otherwise, then changes node by
 * remark, sending null as empty.
 */
package com.selderix.acc.ui.fragment

import com.selderix.base.SelectServersCountryEntity

fun HomeFragment.handleNodeSelected(node: SelectServersCountryEntity) {
    if (node.remark == "自动匹配最快网络") {
        getClashViewModel().autoRefresh()
    } else {
        getClashViewModel().stopAutoRefresh()
    }
    getClashViewModel().changeNode(node.remark.orEmpty())
}
