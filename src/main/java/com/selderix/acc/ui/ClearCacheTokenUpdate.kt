/*
 * Replaces the stored token with an empty string through DataStoreManager.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager

private class ClearCacheTokenUpdate {
    suspend operator fun invoke() {
        DataStoreManager.instance.updateToken("")
    }
}
