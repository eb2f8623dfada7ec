package com.selderix.acc.outside.remote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.service.ClashManager
import com.github.kr328.clash.service.ProfileManager
import com.github.kr328.clash.service.remote.IClashManager
import com.github.kr328.clash.service.remote.IProfileManager
import com.selderix.base.ApplicationService

/**
 * The app's handle on the core service's managers. Started once in the main process; the core runs in this same
 * process, so the managers are reached directly. It also follows the service's started/stopped broadcasts into
 * the shared connected state.
 */
object Remote {
    lateinit var profile: IProfileManager
        private set
    lateinit var clash: IClashManager
        private set

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ApplicationService.connected.value = intent.action == Intents.ACTION_CLASH_STARTED
        }
    }

    fun start() {
        val application = ApplicationService.getApplication()
        profile = ProfileManager(application)
        clash = ClashManager()
        val filter = IntentFilter(Intents.ACTION_CLASH_STARTED).apply { addAction(Intents.ACTION_CLASH_STOPPED) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) application.registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else application.registerReceiver(stateReceiver, filter)
    }
}
