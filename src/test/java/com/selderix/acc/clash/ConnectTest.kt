package com.selderix.acc.clash

import android.app.Activity
import androidx.activity.ComponentActivity
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.service.TunService
import com.selderix.acc.outside.util.stopClashService
import com.selderix.acc.repository.ClashRepositoryImpl
import com.selderix.acc.repository.vm.ClashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/**
 * Main's connect button: startClash asks for the VPN consent and brings the VPN up with the server's subscription;
 * stopClashService ends it.
 */
class ConnectTest : ClashTestBase() {

    @Test
    fun connectRunsTheSubscriptionBehindTheVpnAndDisconnectStopsIt() {
        signInNewUser()
        loadSubscription()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = ClashViewModel(ClashRepositoryImpl())
        var started = false
        viewModel.startClash(activity.activityResultRegistry, {}, { started = true })
        val consent = { shadowOf(activity).peekNextStartedActivityForResult() }
        assertTrue(waitFor({ consent() != null }, 10_000))
        ShadowVpnService.setPrepareResult(null) // the user agreed: Android asks no more
        shadowOf(activity).receiveResult(consent()!!.intent, Activity.RESULT_OK, null)
        assertTrue(waitFor({ started }, 10_000))

        assertEquals(TunService::class.java.name, runStartedService().component!!.className)
        assertTrue(waitFor({ connected() }, 5_000))
        val nodes = Clash.queryGroup("QIANLI", ProxySort.Default).proxies.map { it.name }
        assertTrue(nodes.toString(), nodes.containsAll(listOf("香港 01", "美国 01")))

        stopClashService(RuntimeEnvironment.getApplication())
        assertTrue(endServiceStoppedBySelf())
        assertTrue(waitFor({ !connected() }, 5_000))
        assertTrue(Clash.queryGroupNames(false).isEmpty())
    }
}
