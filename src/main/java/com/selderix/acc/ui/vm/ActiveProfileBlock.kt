/*
 * Fetches the active profile from the remote manager, which may be null.
 */
package com.selderix.acc.ui.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

internal suspend fun activeProfileBlock(remote: IProfileManager): Profile? {
    return remote.queryActive()
}
