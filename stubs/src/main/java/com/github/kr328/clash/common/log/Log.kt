// Stand-in for the clash common library (not on Maven Central): the core's log, tagged "ClashForAndroid".
package com.github.kr328.clash.common.log

object Log {
    private const val TAG = "ClashForAndroid"

    fun e(message: String, throwable: Throwable? = null) {
        android.util.Log.e(TAG, message, throwable)
    }
}
