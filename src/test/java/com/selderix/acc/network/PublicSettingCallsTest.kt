/*
 * Checks PublicSettingRepositoryImpl's two calls: the public setting, read from state right after
 * the call returns, and the version info, delivered as an event.
 */
package com.selderix.acc.network

import com.selderix.acc.AppTest
import com.selderix.acc.repository.PublicSettingRepositoryImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Public setting and version.json through PublicSettingRepositoryImpl against the stand-in backend. */
class PublicSettingCallsTest : AppTest() {

    @Test
    fun publicSettingNamesTheBackendAndItsNodeTime() = runBlocking {
        val repository = PublicSettingRepositoryImpl()
        repository.getPublicSetting()
        // Read at once with no wait, so getPublicSetting must have filled state before it returns.
        val setting = repository.state.value!!
        assertEquals(host, setting.backend_url)
        assertTrue(setting.enable_guest_register)
        assertTrue(setting.node_updated_at > 0)
    }

    @Test
    fun versionInfoCarriesTheAnnouncedVersions() = runBlocking {
        server.setVersion(7, 3, true)
        val repository = PublicSettingRepositoryImpl()
        // Started undispatched, so the collector is already waiting on events before
        // getVersionInfo runs; a collector started afterwards could miss an emission made during
        // the call.
        val version = async(start = CoroutineStart.UNDISPATCHED) { repository.events.first() }
        repository.getVersionInfo()
        val result = withTimeout(10_000) { version.await() }
        assertEquals("7", result.current_version)
        assertEquals("3", result.platforms.android.min_supported_version)
        assertTrue(result.update_required)
        assertTrue(result.platforms.jidianlepay.update_url.startsWith(host))
    }
}
