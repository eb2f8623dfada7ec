/*
 * Asks the profile manager to create a URL-type profile with this name and returns its UUID.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID

internal suspend fun IProfileManager.createUrlProfile(name: String): UUID {
    return this.create(Profile.Type.Url, name)
}
