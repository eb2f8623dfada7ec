/*
 * Asks the profile manager to update one profile, identified by its UUID.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

suspend fun IProfileManager.updateProfile(profile: Profile) {
    this.update(profile.uuid)
}
