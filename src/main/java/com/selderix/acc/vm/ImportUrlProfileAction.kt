/*
 * Registers a new URL-type profile for the given address with the profile manager and returns the
 * UUID it assigns.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

import java.util.UUID

suspend fun IProfileManager.importUrlProfile(url: String): UUID {
    return this.create(Profile.Type.Url, url)
}
