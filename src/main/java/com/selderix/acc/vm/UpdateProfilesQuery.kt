/*
 * Returns every profile from the manager; it makes the same queryAll call as fetchProfiles.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

suspend fun IProfileManager.queryProfiles(): List<Profile> {
    return this.queryAll()
}
