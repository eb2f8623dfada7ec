// Stand-in for the Facebook SDK start-up (only run on channels with hasAF()): initializes nothing.
package sdk

import android.app.Application

object FacebookInitializer {
    fun initialize(application: Application) {
    }
}
