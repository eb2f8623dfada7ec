// Stand-in for the Facebook SDK's app-event logger (an ad service, not rebuilt here): the served
// logger needs the SDK started with an app id; this one only writes the events to the log.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String, parameters: Bundle?) {
        Log.d("AppEventsLogger", "$eventName $parameters")
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) {
        Log.d("AppEventsLogger", "purchase $purchaseAmount $currency $parameters")
    }

    companion object {
        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
