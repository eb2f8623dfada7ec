/*
 * Clears the DataStoreManager cache, then deletes every profile that queryAll returns, one
 * withProfile call per uuid.
 */
package com.selderix.acc.ui

import com.selderix.acc.outside.util.withProfile
import com.library.base.DataStoreManager

internal class ClearCacheAll {
    suspend operator fun invoke() {
        DataStoreManager.instance.clearCache()
        withProfile { queryAll() }.forEach { p ->
            withProfile { delete(p.uuid) }
        }
    }
}
