/*
 * Opens the login screen on top of the given activity without finishing that activity.
 */
package com.selderix.acc.util

import android.app.Activity
import android.content.Intent
import com.selderix.acc.ui.NewLoginActivity

object RouteUtil {

    fun forwardLogin(activity: Activity) {
        activity.startActivity(Intent(activity, NewLoginActivity::class.java))
    }
}
