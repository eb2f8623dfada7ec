// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, not served on Maven Central): no
// prompt is shown; subscribers get whether every permission is already granted.
package com.tbruyelle.rxpermissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RxPermissions(private val activity: Activity) {

    fun request(vararg permissions: String): Request = Request(permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    })

    class Request(private val granted: Boolean) {
        fun subscribe(onNext: (Boolean) -> Unit) = onNext(granted)
    }
}
