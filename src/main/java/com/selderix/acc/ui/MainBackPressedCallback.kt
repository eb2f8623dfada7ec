/*
 * Back-press callback, enabled from creation, whose handler does nothing when invoked.
 */
package com.selderix.acc.ui

import androidx.activity.OnBackPressedCallback

internal class MainBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
