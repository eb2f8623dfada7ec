package com.selderix.acc.ui.vm

import com.github.kr328.clash.service.remote.q_2

/**
 * No-op callback handed to remote.d; the current name is ignored.
 */
class SelectionCallback : q_2 {
    override suspend fun a(currentName: String) {
        // 无需处理
    }
}
