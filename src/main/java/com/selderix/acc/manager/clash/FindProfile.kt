/*
 * Suspending IProfileManager extension that looks up a profile by UUID, returning queryByUUID's
 * nullable result unchanged.
 */
package com.selderix.acc.manager.clash

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID

suspend fun IProfileManager.findProfile(uuid: UUID): Profile? = queryByUUID(uuid)
