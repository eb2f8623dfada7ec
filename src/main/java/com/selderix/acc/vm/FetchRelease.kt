/*
 * Releases a pending profile by UUID; a null UUID does nothing.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID

internal suspend fun IProfileManager.releaseFetchProfile(uuid: UUID?) {
    uuid?.let {
        this.release(it)
    }
}
