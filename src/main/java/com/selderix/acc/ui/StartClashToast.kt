/*
 * Shows a fixed toast on the activity saying the accelerator is not started.
 */
package com.selderix.acc.ui

import com.selderix.acc.util.toast

internal class StartClashToast(
    private val activity: BaseVPNActivity,
) {
    suspend operator fun invoke() {
        activity.toast("加速器未启动")
    }
}
