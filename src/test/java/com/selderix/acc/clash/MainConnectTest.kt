/*
 * Connects as the demo member from the main screen and disconnects with a second tap on the same
 * button. While connected, the button text must equal end_running, the overlay must be gone and
 * the core's QIANLI group must list proxies. After disconnecting, the text is back to running and
 * the core reports no groups.
 */
package com.selderix.acc.clash

import android.view.View
import android.widget.TextView
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.selderix.acc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Main's connect button: a member connects and disconnects. */
class MainConnectTest : ClashTestBase() {

    @Test
    fun memberConnectsFromMainAndDisconnects() {
        signIn("demo@example.com", "demo123456")
        val main = openMain()
        connectFromMain(main)
        val text = main.findViewById<TextView>(R.id.vgaText)!!
        assertTrue(waitFor({ text.text == main.getString(R.string.end_running) }, 10_000))
        assertEquals(View.GONE, main.findViewById<View>(R.id.overlay)!!.visibility) // the stop button is reachable
        assertFalse(Clash.queryGroup("QIANLI", ProxySort.Default).proxies.isEmpty()) // the subscription's nodes

        main.findViewById<View>(R.id.vgaStart)!!.performClick()
        // Fails unless the tap makes the service stop itself, and only then destroys it.
        assertTrue(endServiceStoppedBySelf())
        assertTrue(waitFor({ !connected() && text.text == main.getString(R.string.running) }, 10_000))
        assertTrue(Clash.queryGroupNames(false).isEmpty())
    }
}
