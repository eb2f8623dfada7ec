/*
 * Offers event hooks for registration, cart, checkout and purchase; their bodies run nothing, so
 * calls have no effect.
 */
package com.selderix.acc.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AdjustViewModel(application: Application) : AndroidViewModel(application) {
    fun register() {
    }

    fun addCart() {
    }

    fun initiateCheckout() {
    }

    fun purchases() {
    }
}
