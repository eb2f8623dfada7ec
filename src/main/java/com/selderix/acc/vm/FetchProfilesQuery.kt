/*
 * Returns every profile held by the profile manager through its queryAll call.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

suspend fun IProfileManager.fetchProfiles(): List<Profile> {
    return this.queryAll()
}
