/*
 * Runs SelectActivity against a live core for a freshly registered account. The helper signs in,
 * loads the subscription, starts and runs the service, then waits for the activity's node list.
 * One test checks the listed tags, the speed tests and a pick; the other flips the mode box and
 * reads the core's session override.
 */
package com.selderix.acc.clash

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.selderix.acc.MainApplication
import com.selderix.acc.R
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.repository.ClashRepositoryImpl
import com.selderix.acc.ui.SelectActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService

/** SelectActivity against a running core: the server's nodes by tag, their speed test, the pick and the mode. */
class SelectTest : ClashTestBase() {

    private fun openSelectWithCoreRunning(): SelectActivity {
        signInNewUser()
        loadSubscription()
        // A null prepare result means Android asks for no VPN consent, so the start below needs no
        // consent screen.
        ShadowVpnService.setPrepareResult(null) // the VPN consent was given before
        assertNull(runBlocking { ClashRepositoryImpl().startClashService() })
        runStartedService()
        assertTrue(waitFor({ connected() }, 5_000))
        val activity = Robolectric.buildActivity(SelectActivity::class.java).setup().get()
        assertTrue(waitFor({ activity.selectAdapter.data.any { it.name == "美国" } }, 10_000))
        return activity
    }

    @Test
    fun listsTheServersNodesTestsThemAndUsesThePick() {
        val activity = openSelectWithCoreRunning()
        assertTrue(activity.selectAdapter.data.map { it.name }.containsAll(listOf("自动匹配最快网络", "香港", "美国")))
        val speeds = ClashManager.speedListState
        assertTrue(waitFor({ !ClashManager.speedTesting.value && speeds.value.any { it.proxyName == "香港 01" } }, 20_000))

        val app = RuntimeEnvironment.getApplication() as MainApplication
        answerOnPort(nodePort(app.bearer_authToken, "美国 01"))
        activity.findViewById<LinearLayout>(R.id.llTestUrl)!!.performClick()
        assertTrue(waitFor({ speeds.value.any { it.proxyName == "美国 01" && it.latency > 0 } }, 20_000))
        // Nothing listens on the other node's port, so its latency stays 0 while the node answered
        // above gets a positive value.
        assertEquals(0L, speeds.value.first { it.proxyName == "香港 01" }.latency)

        val row = activity.selectAdapter.data.indexOfFirst { it.name == "美国" }
        activity.selectAdapter.getOnItemClickListener()!!.onItemClick(activity.selectAdapter, View(activity), row)
        // A tap must set SELECTED to the row's remark, and the core must then switch the group's
        // current proxy to that tag's node, here "美国 01".
        assertEquals(activity.selectAdapter.data[row].remark, activity.selectAdapter.SELECTED)
        assertTrue(waitFor({ Clash.queryGroup("QIANLI", ProxySort.Default).now == "美国 01" }, 10_000))
    }

    @Test
    fun theModeSwitchReachesTheCore() {
        val activity = openSelectWithCoreRunning()
        val mode = activity.findViewById<CheckBox>(R.id.checkBoxWidget)!!
        // The box must be ticked before the click, and after one click the core's session override
        // must be in Global mode.
        assertTrue(waitFor({ mode.isChecked }, 5_000))

        mode.performClick()
        assertTrue(waitFor({ Clash.queryOverride(Clash.OverrideSlot.Session).mode == TunnelState.Mode.Global }, 10_000))
    }
}
