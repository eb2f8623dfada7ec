package com.selderix.acc.outside.util

import android.content.Context
import android.content.Intent
import com.github.kr328.clash.common.constants.Intents
import com.github.kr328.clash.service.remote.IClashManager
import com.github.kr328.clash.service.remote.IProfileManager
import com.github.kr328.clash.service.util.sendBroadcastSelf
import com.selderix.acc.outside.remote.Remote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs block against the profile manager, off the main thread. */
suspend fun <T> withProfile(block: suspend IProfileManager.() -> T): T {
    return withContext(Dispatchers.IO) { Remote.profile.block() }
}

/** Runs block against the running core, off the main thread. */
suspend fun <T> withClash(block: suspend IClashManager.() -> T): T {
    return withContext(Dispatchers.IO) { Remote.clash.block() }
}

/** Runs block off the main thread, for work that talks to the core service. */
suspend fun runRemote(block: suspend CoroutineScope.() -> Unit) {
    withContext(Dispatchers.IO, block)
}

/** Like runRemote, returning what block gives. */
suspend fun <T> runRemoteForResult(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO, block)
}

/** Asks the running Clash or Tun service to stop; it answers with the stopped broadcast. */
fun stopClashService(context: Context) {
    context.sendBroadcastSelf(Intent(Intents.ACTION_CLASH_REQUEST_STOP))
}
