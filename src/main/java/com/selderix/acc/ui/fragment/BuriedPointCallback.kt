/*
 * Implements the reachability-checker callback so that a successful Google probe becomes a single
 * "connected" tracking event, sent through the fragment's user-info view model; an error is only
 * logged.
 */
package com.selderix.acc.ui.fragment

import com.selderix.acc.model.Events
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.util.DateUtils
import com.selderix.acc.util.GoogleAccessChecker
import com.selderix.base.LocalLogUtils

/**
 * Reports a "connected" tracking event once Google turns out to be reachable.
 */
class BuriedPointCallback(
    private val fragment: HomeFragment
) : GoogleAccessChecker.Callback {
    override fun onConnected() {
        LocalLogUtils.d(
            "BuriedPoint",
            "Google 可访问，正在上报 [connected] 埋点..."
        )

        val events: MutableList<Events> = ArrayList<Events>()
        events.add(com.selderix.acc.model.Events().apply {
            event = "connected"
            params = "connected"
            message = "连接性测试成功"
            // The node name is read from the fragment's current selection at the moment the probe
            // succeeds, and a null selection is sent as an empty string.
            node_name = fragment.getSelectedNodeText() ?: ""
            event_time = DateUtils.Companion.formatTime(System.currentTimeMillis())
        })

        val event = TrackEvent(events = events)
        HomeFragment.getUserInfoViewModelOf(fragment).track(event)
    }

    override fun onError(errorMessage: String) {
        LocalLogUtils.e("BuriedPoint", "无法访问 Google: $errorMessage")
    }
}
