// Stand-in for the start-up connection reporting SDK hook: reports nothing, no traffic leaves the device.
package sdk

import android.content.Context

object ConnectReporter {
    fun report(context: Context) {
    }
}
