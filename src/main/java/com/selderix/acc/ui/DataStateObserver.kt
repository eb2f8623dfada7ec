/*
 * Reacts to launch data sync states only while the activity is at least STARTED. On completion it
 * closes the loading dialogs, on error it shows the config dialog again, and on UnableGustRegister
 * it opens NewLoginActivity. The last handled state is kept in the activity's state field, so a
 * repeated emission is skipped, even after collection restarts.
 */
package com.selderix.acc.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.manager.launchDataSync.LaunchDataSyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.observeDataStateWhileStarted() {
            // repeatOnLifecycle returns only once the lifecycle is destroyed, so the caller's
            // later code waits until then.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                LaunchDataSyncManager.dataState.collectLatest { newState ->
                    // 忽略重复状态
                    if (newState == state) return@collectLatest

                    state = newState
                    when (newState) {
                        is LaunchDataSyncState.Complete -> {
                            withContext(Dispatchers.Main) {
                                dismissNetWorkFailDialog()
                                // The network failure dialog closes first, and the config load
                                // dialog closes one second later.
                                delay(1000)
                            }
                            launcherConfigLoadDialog?.dismiss()
                        }

                        is LaunchDataSyncState.Error -> {
                            showLauncherConfigDialog(true)
                        }

                        is LaunchDataSyncState.UnableGustRegister -> {
                            ActivityUtils.startActivity(NewLoginActivity::class.java)
                        }

                        else -> {}
                    }
                }
            }
}
