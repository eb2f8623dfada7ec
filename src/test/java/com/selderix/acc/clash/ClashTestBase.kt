package com.selderix.acc.clash

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.service.TunService
import com.google.gson.JsonObject
import com.selderix.acc.R
import com.selderix.acc.account.AccountTestBase
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.manager.launchDataSync.LaunchDataSyncState
import com.selderix.acc.ui.MainActivity
import com.selderix.acc.util.PrefersUtil
import com.selderix.base.ApplicationService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Clash tests: a user of the stand-in backend is signed in, its subscription is loaded into a profile the
 * way the app loads it (ClashManager.fetchPatch), and the core service the app starts is run by Robolectric.
 */
abstract class ClashTestBase : AccountTestBase() {
    private val listeners = ArrayList<ServerSocket>()
    private var service: ServiceController<TunService>? = null

    /** Signs in and stores the subscription key as the app's service list does (clash_link_uuid). */
    protected fun signIn(email: String, password: String): JsonObject {
        val token = login(email, password, thisDeviceId()).getAsJsonObject("data").get("token").asString
        val user = api("GET", "/api/customer/user/getUserInfo", null, token).getAsJsonObject("data")
        useSession(token, user)
        val services = api("GET", "/api/customer/customerService/getCustomerServiceList", null, token)
        SPUtils.getInstance().put("clash_link_uuid", services.getAsJsonArray("data")[0].asJsonObject.get("sub_uuid").asString)
        return user
    }

    /** A new account (level 0, the free nodes), signed in. */
    protected fun signInNewUser(): JsonObject {
        val email = newEmail()
        registerUser(email, "secret123")
        return signIn(email, "secret123")
    }

    protected fun loadSubscription() = runBlocking {
        SPUtils.getInstance().put("subLinkLoadFail", true)
        ClashManager.fetchPatch()
    }

    /** Listens on the port of a node of the server (all on 127.0.0.1), so its delay can be measured. */
    protected fun answerOnPort(port: Int) {
        listeners.add(ServerSocket(port, 50, InetAddress.getLoopbackAddress()))
    }

    /** The port of the node with these remarks, as the server lists its free nodes. */
    protected fun nodePort(token: String, remarks: String): Int =
        api("GET", "/api/customer/shop/getGoodsNodeList?id=16", null, token).getAsJsonArray("data")
            .map { it.asJsonObject }.first { it.get("remarks").asString == remarks }.get("port").asInt

    /** The splash's launch sync, then Main once it has the member's expiry from the server. */
    protected fun openMain(): MainActivity {
        LaunchDataSyncManager.setConfig()
        assertTrue(waitFor({ LaunchDataSyncManager.dataState.value == LaunchDataSyncState.Complete }, 20_000))
        val main = launch(MainActivity::class.java)
        assertTrue(waitFor({ !PrefersUtil.getString("member_expiry_at").isNullOrEmpty() }, 20_000))
        return main
    }

    /** Taps Main's connect button once the subscription is loaded, agrees to the VPN consent and runs the service. */
    protected fun connectFromMain(main: MainActivity) {
        assertTrue(waitFor({ !SPUtils.getInstance().getBoolean("subLinkLoadFail", true) }, 20_000))
        main.findViewById<android.view.View>(R.id.vgaStart)!!.performClick()
        val consent = { shadowOf(main).peekNextStartedActivityForResult() }
        assertTrue(waitFor({ consent() != null }, 10_000))
        ShadowVpnService.setPrepareResult(null) // the user agreed: Android asks no more
        shadowOf(main).receiveResult(consent()!!.intent, Activity.RESULT_OK, null)
        assertTrue(waitFor({ shadowOf(main.application).peekNextStartedService() != null }, 10_000))
        assertEquals(TunService::class.java.name, runStartedService().component!!.className)
        assertTrue(waitFor({ connected() }, 10_000))
    }

    /** Runs the service the app asked Android to start, as Android would. */
    protected fun runStartedService(): Intent {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        service = Robolectric.buildService(TunService::class.java, intent).create().startCommand(0, 1)
        return intent
    }

    /** Once the running service has stopped itself, lets Android end it (onDestroy). */
    protected fun endServiceStoppedBySelf(): Boolean {
        val stopped = waitFor({ shadowOf(service!!.get()).isStoppedBySelf }, 5_000)
        if (stopped) destroyService()
        return stopped
    }

    protected fun destroyService() {
        service?.destroy()
        service = null
    }

    protected fun connected() = ApplicationService.connected.value

    @After
    fun closeAll() {
        destroyService()
        listeners.forEach { it.close() }
    }
}
