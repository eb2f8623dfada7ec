/*
 * Watches the stored exhaustedTime and, on any positive value, shows a short toast on the
 * application context and writes 0 back.
 */
package com.selderix.acc.repository

import android.widget.Toast
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import kotlinx.coroutines.flow.collectLatest

/**
 * 流量耗尽提示（exhaustedTime > 0 时 toast 并重置时间戳）
 */
internal suspend fun observeExhaustedTime() {
    DataStoreManager.getInstance().exhaustedTime.collectLatest { exhaustedTime ->
        if (exhaustedTime > 0L) {
            Toast.makeText(
                ApplicationService.application,
                "今日流量用光了，请明日再试。",
                Toast.LENGTH_SHORT
            ).show()
            // Writing 0 means the value that follows fails the positive check, so one positive
            // timestamp gives one toast.
            DataStoreManager.getInstance().updateExhaustedTime(0L)
        }
    }
}
