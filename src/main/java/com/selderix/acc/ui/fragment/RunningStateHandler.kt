/*
 * Reacts to one running-state value by redrawing the home screen's connect controls and driving
 * the proxy. A false value resets the UI to its stopped look, clears two first-run flags if a
 * connection had been started, and stops the clash view model. A true value waits briefly, marks
 * the start pending and starts the proxy view model. It then either draws the running UI with the
 * stored node, or reports a handshake event and probes Google reachability. Most view steps go
 * through the binding with safe calls, so they do nothing while it is null.
 */
package com.selderix.acc.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.selderix.acc.R
import com.selderix.acc.model.Events
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.util.DateUtils
import com.selderix.acc.util.GoogleAccessChecker
import com.selderix.acc.util.KeyValueStore
import com.library.base.DataStoreManager
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class RunningStateHandler(private val fragment: HomeFragment) {

    /**
     * Called from RunningStateObserver inside collectLatest, so a newer state cancels this call at
     * any of its suspension points: the two delays and the node read.
     */
    suspend fun handle(localRunningState: Boolean) {
        LocalLogUtils.e("HomeFragment", "localRunningState:$localRunningState")
        if (!localRunningState) {
            HomeFragment.getBindingOf(fragment)?.ivConnect?.setClickable(true)
            fragment.setPendingStart(false )
            // The first_test and first_start flags are cleared only when this stop follows a
            // started connection; a stop before any start leaves them unchanged.
            if (fragment.isConnectStarted) {
                KeyValueStore.put("first_test", false)
                KeyValueStore.put("first_start", false)
            }
            HomeFragment.getBindingOf(fragment)?.ivStatus?.setVisibility(View.VISIBLE)
            HomeFragment.getBindingOf(fragment)?.ivConnect?.setImageDrawable(
                fragment.getResources().getDrawable(R.mipmap.ic_connect_button)
            )
            HomeFragment.getBindingOf(fragment)?.ivConnecting?.setVisibility(View.GONE)
            HomeFragment.getBindingOf(fragment)?.glowOverlay?.setVisibility(View.GONE)
            HomeFragment.getBindingOf(fragment)?.ivStatus?.setImageDrawable(
                fragment.getResources().getDrawable(R.mipmap.ic_status_stopped)
            )
            HomeFragment.getBindingOf(fragment)?.tvStatus?.setText("已停止")
            HomeFragment.getBindingOf(fragment)?.tvHint?.setText("点此启动")
            // The stopped size is 66 dp square, while the running branch uses 97 dp, so each
            // branch sets the size itself instead of relying on what the other left behind.
            val layoutParams: ViewGroup.LayoutParams? =
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.getLayoutParams()
            layoutParams?.width = fragment.dpToPx(66)
            layoutParams?.height = fragment.dpToPx(66)
            HomeFragment.getBindingOf(fragment)?.lottieConnect?.setLayoutParams(layoutParams)
            HomeFragment.getBindingOf(fragment)?.lottieConnect?.v(false)
            HomeFragment.getBindingOf(fragment)?.lottieConnect?.k()
            HomeFragment.getBindingOf(fragment)?.lottieConnect?.setVisibility(8)
            // The view model is stopped only after the UI already shows the stopped state.
            HomeFragment.getClashViewModelOf(fragment).stop()
            HomeFragment.showSelectedNodeBridge(fragment)
        } else {
            // Because collectLatest sits upstream, a false value arriving within these 300 ms
            // cancels this call before setPendingStart or start() runs.
            delay(300)
            fragment.setPendingStart(true)
            fragment.getProxyViewModel().start()
            // When isConnectPending is false, the running UI is drawn here. When it is true, the
            // handshake is reported and the rest is left to the Google probe.
            if (!fragment.isConnectPending) {
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.setVisibility(View.VISIBLE)
                val layoutParams: ViewGroup.LayoutParams? =
                    HomeFragment.getBindingOf(fragment)?.lottieConnect?.getLayoutParams()
                layoutParams?.width = fragment.dpToPx(97)
                layoutParams?.height = fragment.dpToPx(97)
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.setLayoutParams(layoutParams)
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.setAnimation(R.raw.anim_running)
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.v(true)
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.setSpeed(0.5f)
                HomeFragment.getBindingOf(fragment)?.lottieConnect?.x()
                HomeFragment.getBindingOf(fragment)?.glowOverlay!!.setVisibility(View.VISIBLE)
                HomeFragment.startAlphaPulseBridge(fragment, HomeFragment.getBindingOf(fragment)?.glowOverlay!!)
                HomeFragment.getBindingOf(fragment)?.ivStatus?.setVisibility(View.VISIBLE)
                HomeFragment.getBindingOf(fragment)?.ivStatus?.setImageDrawable(
                    fragment.getResources().getDrawable(R.mipmap.ic_status_running)
                )
                HomeFragment.getBindingOf(fragment)?.ivStatus?.setVisibility(View.VISIBLE)
                HomeFragment.getBindingOf(fragment)?.ivStatus?.setImageDrawable(
                    fragment.getResources().getDrawable(R.mipmap.ic_status_running)
                )
                HomeFragment.getBindingOf(fragment)?.ivConnect?.setClickable(true)
                HomeFragment.getBindingOf(fragment)?.ivConnecting?.setVisibility(View.GONE)
                HomeFragment.getBindingOf(fragment)?.ivStatus?.setVisibility(View.VISIBLE)
                HomeFragment.getBindingOf(fragment)?.ivConnect?.setImageDrawable(
                    fragment.getResources().getDrawable(R.mipmap.ic_connect_button)
                )
                HomeFragment.getBindingOf(fragment)?.ivStatus?.setImageDrawable(
                    fragment.getResources().getDrawable(R.mipmap.ic_status_running)
                )
                HomeFragment.getBindingOf(fragment)?.tvStatus?.setText("运行中")
                HomeFragment.getBindingOf(fragment)?.tvHint?.setText("点击断开连接")
                // first() suspends until the stored node flow emits once, and that value becomes
                // the displayed node text.
                val node = DataStoreManager.Companion.getInstance().clashNode
                fragment.setSelectedNodeText(node.first())
                HomeFragment.showSelectedNodeBridge(fragment)
            } else {
                // This event carries no node name or message, unlike the connected event that
                // BuriedPointCallback sends later.
                val events: MutableList<Events> = ArrayList<Events>()
                events.add(com.selderix.acc.model.Events().apply {
                    event = "proxy_handshake_success"
                    params = "proxy_handshake_success"
                    event_time = DateUtils.Companion.formatTime(System.currentTimeMillis())
                })

                val event = TrackEvent(events = events)
                HomeFragment.getUserInfoViewModelOf(fragment).track(event)
                // Give the proxy time to settle before probing connectivity
                delay(2500)
                LocalLogUtils.e("HomeFragment", "nodeName:" + fragment.getSelectedNodeText())
                // The probe result goes to BuriedPointCallback, which reports the connected event
                // with the node selected at that moment on success, and only logs on error.
                GoogleAccessChecker.Companion.getInstance().check(5000, BuriedPointCallback(fragment))
                HomeFragment.showSelectedNodeBridge(fragment)
            }
        }
    }
}
