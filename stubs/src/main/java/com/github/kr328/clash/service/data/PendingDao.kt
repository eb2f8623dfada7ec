// Stand-in for the clash service library (not on Maven Central): reads the profiles whose changes are not yet
// committed.
package com.github.kr328.clash.service.data

import com.github.kr328.clash.service.ProfileManager
import com.github.kr328.clash.service.model.Profile
import com.selderix.base.ApplicationService
import java.util.UUID

class PendingDao {
    suspend fun queryByUUID(uuid: UUID): Profile? =
        ProfileManager(ApplicationService.getApplication()).queryByUUID(uuid)?.takeIf { it.pending }
}
