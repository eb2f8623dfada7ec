/*
 * Forwards registration, cart, checkout and purchase milestones to AppsFlyerLib as af_ events,
 * using the Application held by AndroidViewModel. Each method does nothing unless
 * ChannelUtils.hasAF() returned true when this view model was created.
 */
package com.selderix.acc.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.appsflyer.AppsFlyerLib
import com.library.base.ChannelUtils

class AppsFlyerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once at construction, so later channel changes are not seen by this instance.
     */
    val isUserFromAppsFlyer = ChannelUtils.hasAF()

    fun register() {
        if (isUserFromAppsFlyer) {
            // Events are logged with null values, so no revenue or item details are attached.
            val eventValues: Map<String, Any>? = null
            AppsFlyerLib.getInstance().logEvent(getApplication(), "af_complete_registration", eventValues)
        }
    }

    fun purchases() {
        if (isUserFromAppsFlyer) {
            val eventValues: Map<String, Any>? = null
            AppsFlyerLib.getInstance().logEvent(getApplication(), "af_purchase", eventValues)
        }
    }

    fun addCart() {
        if (isUserFromAppsFlyer) {
            val eventValues: Map<String, Any>? = null
            AppsFlyerLib.getInstance().logEvent(getApplication(), "af_add_to_cart", eventValues)
        }
    }

    fun initiateCheckout() {
        if (isUserFromAppsFlyer) {
            val eventValues: Map<String, Any>? = null
            AppsFlyerLib.getInstance().logEvent(getApplication(), "af_initiated_checkout", eventValues)
        }
    }
}
