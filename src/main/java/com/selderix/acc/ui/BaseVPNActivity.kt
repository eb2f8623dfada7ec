/*
 * Gives activities a main-thread coroutine scope, a receiver for the Clash start and stop
 * broadcasts, and dialog helpers. The receiver is registered in onCreate and unregistered in
 * onDestroy. It turns each broadcast into an Event on the events channel for subclasses to
 * consume, and onCreateClashSync sends the same start event directly. startOrStopClash decides
 * from ApplicationService.connected. onDestroy cancels the scope so pending launches end with the
 * activity.
 */
package com.selderix.acc.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.selderix.acc.dialog.ProgressLoadingDialog
import com.selderix.acc.dialog.TipsDialog
import com.selderix.acc.outside.util.ActivityResultLifecycle
import com.selderix.acc.outside.util.withProfile
import com.selderix.acc.repository.ClashRepositoryImpl
import com.selderix.acc.vm.ClashViewModel
import com.github.kr328.clash.common.constants.Intents
import com.selderix.base.ApplicationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Activity基类：Clash 的启动、停止与运行状态
 */
abstract class BaseVPNActivity : BaseActivity(), CoroutineScope by MainScope() {

    enum class Event { ClashStart, ClashStop }

    /**
     * UNLIMITED capacity means trySend from the receiver succeeds without suspending, so events
     * queue up until a consumer drains them rather than being dropped.
     */
    val events = Channel<Event>(Channel.UNLIMITED)

    /**
     * JvmName renames the getter to clashViewModel(), which frees the JVM name getClashViewModel
     * for the explicit function further down. Without it the two would share a signature and fail
     * to compile. The same holds for clashRunning.
     */
    @get:JvmName("clashViewModel")
    val clashViewModel: ClashViewModel by lazy { ViewModelProvider(this)[ClashViewModel::class.java] }

    @get:JvmName("clashRunning")
    val clashRunning: Boolean get() = ApplicationService.connected.value

    private var requesPremissed = false
    private var netWorkFailDialog: TipsDialog? = null
    private val clashRepository = ClashRepositoryImpl()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intents.ACTION_CLASH_STARTED -> {
                    events.trySend(Event.ClashStart)
                }
                Intents.ACTION_CLASH_STOPPED -> {
                    events.trySend(Event.ClashStop)
                    // Also runs OnStoppedPatchFetch in this activity's scope, so that work is
                    // cancelled if the activity is destroyed first.
                    launch { OnStoppedPatchFetch()() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting these actions from other apps.
        ContextCompat.registerReceiver(
            this, receiver, IntentFilter().apply {
                addAction(Intents.ACTION_CLASH_STARTED)
                addAction(Intents.ACTION_CLASH_STOPPED)
            }, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        // Registration would otherwise outlive the activity. cancel() then stops every coroutine
        // launched through this MainScope.
        unregisterReceiver(receiver)
        cancel()
        super.onDestroy()
    }

    fun getClashViewModel() = clashViewModel

    fun getClashRunning() = clashRunning

    fun getRequesPremissed() = requesPremissed

    /**
     * 运行中则停止，否则用当前配置启动（需要时先请求 VPN 授权）
     */
    fun startOrStopClash() {
        launch {
            // When the service is already running, a call only stops it.
            if (clashRunning) {
                clashRepository.stopClashService()
                return@launch
            }
            // A null profile, or one whose imported flag is not true, shows a toast and returns,
            // so starting needs an imported active profile.
            val active = withProfile { StartClashActiveLookup()(this) }
            if (active?.imported != true) {
                StartClashToast(this@BaseVPNActivity)()
                return@launch
            }
            // A null return ends the call here. A non-null value becomes the input for
            // StartActivityForResult, and startClashService is called again only after RESULT_OK.
            val vpnRequest = clashRepository.startClashService() ?: return@launch
            // True only between launching the request and getting its result, which is what
            // getRequesPremissed reports.
            requesPremissed = true
            val request = ActivityResultRequest(
                this@BaseVPNActivity, "startClash",
                ActivityResultContracts.StartActivityForResult() as ActivityResultContract<Any?, Any?>,
                vpnRequest
            )
            val result = ActivityResultLifecycle().use { lifecycle, start -> request(lifecycle, start) }
            requesPremissed = false
            // as? gives null for anything that is not an ActivityResult, and null never equals
            // RESULT_OK, so any other outcome leaves the service unstarted.
            if ((result as? ActivityResult)?.resultCode == Activity.RESULT_OK) {
                clashRepository.startClashService()
            }
        }
    }

    suspend fun onCreateClashSync() {
        events.send(Event.ClashStart)
    }

    fun clearCache() {
        launch { ClearCacheAll()() }
    }

    fun showLoading() = ProgressLoadingDialog.show()

    fun dismissDialog() = ProgressLoadingDialog.dismiss()

    fun showNetWorkFailDialog() {
        // isAdded keeps a second copy from stacking on top of one already showing.
        if (netWorkFailDialog?.isAdded == true) return
        netWorkFailDialog = TipsDialog(info = "网络连接失败，请检查网络后重试") {}
        netWorkFailDialog?.show(supportFragmentManager, "netWorkFailDialog")
    }

    fun dismissNetWorkFailDialog() {
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
        // state is saved. The field is cleared either way.
        if (netWorkFailDialog?.isAdded == true) netWorkFailDialog?.dismissAllowingStateLoss()
        netWorkFailDialog = null
    }

    fun showClashFailDialog() {
        // No reference is kept, so each call shows another dialog.
        TipsDialog(info = "网络连接失败，请关闭其它代理或VPN后重试") {}.show(supportFragmentManager, "clashFailDialog")
    }
}
