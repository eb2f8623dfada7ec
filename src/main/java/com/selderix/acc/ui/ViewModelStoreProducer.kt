/*
 * Returns the activity's viewModelStore on each invoke, usable wherever a () -> ViewModelStore
 * function is expected.
 */
package com.selderix.acc.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
