/*
 * Sealed state set for launch data sync: Idle, UnableGustRegister, Complete, and Error carrying an
 * integer code (default 0).
 */
package com.selderix.acc.manager.launchDataSync

sealed class LaunchDataSyncState <out T> {
    object Idle : LaunchDataSyncState<Nothing>()
    object UnableGustRegister : LaunchDataSyncState<Nothing>()
    data class Error(val errorCode: Int = 0) : LaunchDataSyncState<Int>()
    object Complete : LaunchDataSyncState<Nothing>()
}
