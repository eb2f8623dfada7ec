/*
 * Returns the active profile reported by the given IProfileManager, or null when queryActive
 * reports none.
 */
package com.selderix.acc.ui

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager

internal class StartClashActiveLookup {
    suspend operator fun invoke(manager: IProfileManager): Profile? = manager.queryActive()
}
