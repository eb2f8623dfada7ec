/*
 * Commits the profile with the given UUID through the manager and logs each fetch status reported
 * while it runs.
 */
package com.selderix.acc.manager.clash

import com.github.kr328.clash.service.remote.IFetchObserver
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each status is logged in a new coroutine on the receiver scope, not inside the observer callback
 * itself.
 */
internal suspend fun CoroutineScope.commitProfile(
    manager: IProfileManager,
    uuid: UUID
) = manager.commit(
    uuid,
    IFetchObserver { status ->
        launch {
            logFetchStatus(status)
        }
        // Returns Unit because the launch call above yields a Job.
        Unit
    })
