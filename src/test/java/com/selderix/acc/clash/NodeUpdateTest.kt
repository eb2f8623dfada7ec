package com.selderix.acc.clash

import androidx.test.platform.app.InstrumentationRegistry
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server takes a node out of service: Main's next resume fetches the subscription again and the running core drops it. */
class NodeUpdateTest : ClashTestBase() {

    private fun nodes() = Clash.queryGroup("QIANLI", ProxySort.Default).proxies.map { it.name }

    @Test
    fun changedNodesAreFetchedAgainOnResume() {
        signIn("demo@example.com", "demo123456")
        val main = openMain()
        connectFromMain(main)
        val gone = nodes().first { server.setNodeEnabled(it, false) }

        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnResume(main)
        assertTrue(waitFor({ connected() && gone !in nodes() }, 40_000))
    }
}
