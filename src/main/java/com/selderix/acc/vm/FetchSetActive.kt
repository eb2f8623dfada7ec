/*
 * Makes the given profile the active one through the profile manager.
 */
package com.selderix.acc.vm

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

internal suspend fun IProfileManager.setActiveProfile(profile: Profile) {
    setActive(profile)
}
