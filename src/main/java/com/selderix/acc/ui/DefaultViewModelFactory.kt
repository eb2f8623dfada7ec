/*
 * Wraps an activity as a factory producer for its default ViewModelProvider.Factory.
 */
package com.selderix.acc.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** `viewModels()` 默认的 factoryProducer：`{ activity.defaultViewModelProviderFactory }` */
class DefaultViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Read anew on every call; nothing is cached here.
     */
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
