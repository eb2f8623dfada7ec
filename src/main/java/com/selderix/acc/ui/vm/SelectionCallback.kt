package com.selderix.acc.ui.vm

import com.github.kr328.clash.service.remote.HealthCheckCallback

/**
 * No-op callback handed to remote.healthCheck; the current name is ignored.
 */
class SelectionCallback : HealthCheckCallback {
    override suspend fun onCompleted(currentName: String) {
        // 无需处理
    }
}
