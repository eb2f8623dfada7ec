// Stand-in for the clash common library (not on Maven Central): the broadcast actions the core service and
// the app exchange.
package com.github.kr328.clash.common.constants

object Intents {
    const val ACTION_CLASH_STARTED = "com.github.kr328.clash.intent.action.CLASH_STARTED"
    const val ACTION_CLASH_STOPPED = "com.github.kr328.clash.intent.action.CLASH_STOPPED"
    const val ACTION_CLASH_REQUEST_STOP = "com.github.kr328.clash.intent.action.CLASH_REQUEST_STOP"
    const val ACTION_OVERRIDE_CHANGED = "com.github.kr328.clash.intent.action.OVERRIDE_CHANGED"
    const val EXTRA_STOP_REASON = "stop_reason"
}
