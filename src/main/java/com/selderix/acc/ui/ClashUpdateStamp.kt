/*
 * Records the current wall-clock time in milliseconds as the Clash update time.
 */
package com.selderix.acc.ui

import com.library.base.DataStoreManager

internal suspend fun stampClashUpdate() {
    DataStoreManager.instance.updateClashUpdateByTime(System.currentTimeMillis())
}
