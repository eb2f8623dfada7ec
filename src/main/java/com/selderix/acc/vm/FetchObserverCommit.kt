/*
 * Commits a pending profile by UUID and sends each fetch status reported for it to a callback. A
 * null UUID skips the commit entirely. Each status starts a coroutine in the view model's scope,
 * which hands it to dispatchFetchStatus.
 */
package com.selderix.acc.vm

import androidx.lifecycle.viewModelScope
import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.service.remote.IFetchObserver
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID
import kotlinx.coroutines.launch

internal suspend fun IProfileManager.commitFetchObserver(
    uuid: UUID?,
    model: ClashViewModel,
    fetchStatusCallback: (FetchStatus) -> Unit
) {
    uuid?.let { id ->
        this.commit(
            id,
            IFetchObserver { status ->
                model.viewModelScope.launch {
                    dispatchFetchStatus(status = status, fetchStatusCallback = fetchStatusCallback)
                }
            }
        )
    }
}
