// Stand-in for the attribution SDK start-up (only run on channels with hasAF()): starts nothing.
package sdk

import android.content.Context

object CoreServiceLauncher {
    fun start(context: Context) {
    }
}
