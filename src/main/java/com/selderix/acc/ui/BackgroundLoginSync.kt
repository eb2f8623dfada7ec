package com.selderix.acc.ui

import com.selderix.acc.util.KeyValueStore
import com.library.base.DataStoreManager

/**
 * Copies a fresh guest token into the cross-process store and the key-value store that the
 * repositories read.
 */
internal suspend fun backgroundLoginSync(token: String) {
    DataStoreManager.getInstance().updateToken(token)
    KeyValueStore.putString("token", token)
}
