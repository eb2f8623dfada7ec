package com.selderix.acc.clash

import android.app.Activity
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.service.TunService
import com.selderix.acc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** Main's connect button: a member connects and disconnects. */
class MainConnectTest : ClashTestBase() {

    @Test
    fun memberConnectsFromMainAndDisconnects() {
        signIn("demo@example.com", "demo123456")
        val main = openMain()
        assertTrue(waitFor({ !SPUtils.getInstance().getBoolean("subLinkLoadFail", true) }, 20_000))
        val button = main.findViewById<android.view.View>(R.id.vgaStart)!!
        val text = main.findViewById<TextView>(R.id.vgaText)!!
        button.performClick()
        val consent = { shadowOf(main).peekNextStartedActivityForResult() }
        assertTrue(waitFor({ consent() != null }, 10_000))
        ShadowVpnService.setPrepareResult(null) // the user agreed: Android asks no more
        shadowOf(main).receiveResult(consent()!!.intent, Activity.RESULT_OK, null)

        assertTrue(waitFor({ shadowOf(main.application).peekNextStartedService() != null }, 10_000))
        assertEquals(TunService::class.java.name, runStartedService().component!!.className)
        assertTrue(waitFor({ connected() && text.text == main.getString(R.string.end_running) }, 10_000))
        assertFalse(Clash.queryGroup("QIANLI", ProxySort.Default).proxies.isEmpty()) // the subscription's nodes

        button.performClick()
        assertTrue(endServiceStoppedBySelf())
        assertTrue(waitFor({ !connected() && text.text == main.getString(R.string.running) }, 10_000))
        assertTrue(Clash.queryGroupNames(false).isEmpty())
    }
}
