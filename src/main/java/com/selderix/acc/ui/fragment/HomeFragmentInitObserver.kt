/*
 * Starts the thirteen home observers, each in a coroutine of its own, so a collector that suspends
 * or never completes does not hold up the rest.
 */
package com.selderix.acc.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns at once without waiting for any observer. Cancelling the given scope stops twelve of
 * them. The fourth observer keeps running until the fragment's lifecycle ends.
 */
fun HomeFragment.startHomeObservers(scope: CoroutineScope) {
    scope.launch { observeHome1(this@startHomeObservers) }
    scope.launch { observeHome2(this@startHomeObservers) }
    scope.launch { observeHome3(this@startHomeObservers) }
    // This one is bound to the fragment's lifecycle instead of the given scope
    lifecycleScope.launch { observeHome4(this@startHomeObservers) }
    scope.launch { observeHome5(this@startHomeObservers) }
    scope.launch { observeHome6(this@startHomeObservers) }
    scope.launch { observeHome7(this@startHomeObservers) }
    scope.launch { observeHome8(this@startHomeObservers) }
    scope.launch { observeHome9(this@startHomeObservers) }
    scope.launch { observeHome10(this@startHomeObservers) }
    scope.launch { observeHome11(this@startHomeObservers) }
    scope.launch { observeHome12(this@startHomeObservers) }
    scope.launch { observeHome13(this@startHomeObservers) }
}
