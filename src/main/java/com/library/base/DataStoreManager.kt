/*
 * Keeps one record on disk that several processes of the app share, exposing each field as a Flow
 * and a suspend setter. Every read and write goes through crossProcessDataStore. Each Flow maps
 * the record to one field and drops repeats. Each setter or clear call is one updateData
 * transaction that copies the current record and changes only the named fields. Callers go through
 * getInstance or instance, so one DataStore per process is bound to the file.
 */
package com.library.base

import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.library.base.datastore.SharedDataSerializer
import com.library.common.datastore.models.SharedData
import com.selderix.base.ApplicationService
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DataStoreManager {
    
    companion object {
        /**
         * Volatile makes an instance assigned under the lock visible to threads that read INSTANCE
         * without taking it.
         */
        @Volatile
        private var INSTANCE: DataStoreManager? = null
        
        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from each building a manager.
         */
        fun getInstance(): DataStoreManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DataStoreManager().also { INSTANCE = it }
            }
        }

        /**
         * Without this JvmName, the property getter would compile to getInstance(), which clashes
         * with the function above on the JVM.
         */
        @get:JvmName("instance")
        val instance: DataStoreManager get() = getInstance()
    }
    
    // Cross-process DataStore using Protocol Buffers
    val crossProcessDataStore: DataStore<SharedData> by lazy {
        // The lazy block runs during construction, because the Flow properties below read
        // crossProcessDataStore in their initializers. ApplicationService.application must
        // therefore be set before the first getInstance call. An unparsable file is replaced with
        // SharedData's default instance.
        MultiProcessDataStoreFactory.create(
            serializer = SharedDataSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { SharedData.getDefaultInstance() }
            ),
            produceFile = {
                File(ApplicationService.application.filesDir, "cross_process_shared_data.pb")
            }
        )
    }
    

    
    // Cross-process DataStore keys using Protocol Buffers
    val token: Flow<String> = crossProcessDataStore.data
        .map { it.authToken }
        .distinctUntilChanged()
    
    /**
     * Each Flow emits the field's current value and then only when that field changes. For
     * example, updateClashNode re-emits clashNode but not clashMode, since distinctUntilChanged
     * drops the equal value.
     */
    val clashMode: Flow<String> = crossProcessDataStore.data
        .map { it.clashMode }
        .distinctUntilChanged()
    
    val clashNode: Flow<String> = crossProcessDataStore.data
        .map { it.clashNode }
        .distinctUntilChanged()
    
    val clashTag: Flow<String> = crossProcessDataStore.data
        .map { it.clashTag }
        .distinctUntilChanged()

    val clashUpdateByTime: Flow<Long> = crossProcessDataStore.data
        .map { it.clashUpdateByTime }
        .distinctUntilChanged()

    val clashAllNodes: Flow<String> = crossProcessDataStore.data
        .map { it.clashAllNodes }
        .distinctUntilChanged()

    val userinfoUpdateByTime: Flow<Long> = crossProcessDataStore.data
        .map { it.userinfoUpdateByTime }
        .distinctUntilChanged()

    val exhaustedTime: Flow<Long> = crossProcessDataStore.data
        .map { it.exhaustedTime }
        .distinctUntilChanged()

    val userinfoUpdateByInactive: Flow<Long> = crossProcessDataStore.data
        .map { it.userinfoUpdateByInactive }
        .distinctUntilChanged()

    /**
     * No method in this class writes dataVersion, and neither clear call resets it.
     */
    val dataVersion: Flow<Int> = crossProcessDataStore.data
        .map { it.dataVersion }
        .distinctUntilChanged()

    suspend fun updateToken(token: String) {
        // updateData applies the transform atomically to the latest stored record, coordinating
        // across processes, and then persists the result. Because the builder starts from that
        // record, every other field keeps its value.
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setAuthToken(token)
                .build()
        }
    }

    suspend fun updateClashMode(clashMode: String) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setClashMode(clashMode)
                .build()
        }
    }

    suspend fun updateClashNode(clashNode: String) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setClashNode(clashNode)
                .build()
        }
    }

    suspend fun updateClashTag(clashTag: String) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setClashTag(clashTag)
                .build()
        }
    }

    suspend fun updateClashUpdateByTime(clashUpdateByTime: Long) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setClashUpdateByTime(clashUpdateByTime)
                .build()
        }
    }

    suspend fun updateClashAllNodes(clashAllNodes: String) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setClashAllNodes(clashAllNodes)
                .build()
        }
    }

    suspend fun updateUserInfoUpdateByTime(userinfoUpdateByTime: Long) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setUserinfoUpdateByTime(userinfoUpdateByTime)
                .build()
        }
    }

    /**
     * With no argument, the wall-clock time in milliseconds at the call is stored.
     */
    suspend fun updateExhaustedTime(time: Long = System.currentTimeMillis()) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setExhaustedTime(time)
                .build()
        }
    }

    suspend fun updateUserinfoUpdateByInactive(userinfoUpdateByInactive: Long) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setUserinfoUpdateByInactive(userinfoUpdateByInactive)
                .build()
        }
    }

    /**
     * Resets eight fields in one write, so readers never observe a half-cleared record.
     * clashAllNodes and dataVersion keep their values.
     */
    suspend fun clearCache() {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setAuthToken("")
                .setClashMode("")
                .setClashNode("")
                .setClashTag("")
                .setClashUpdateByTime(0L)
                .setUserinfoUpdateByTime(0L)
                .setExhaustedTime(0L)
                .setUserinfoUpdateByInactive(0L)
                .build()
        }
    }

    /**
     * Performs the same reset as clearCache but writes the given token in the same transaction.
     * Passing the current token keeps it while the other fields are cleared.
     */
    suspend fun clearCacheWithoutToken(token: String) {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setAuthToken(token)
                .setClashMode("")
                .setClashNode("")
                .setClashTag("")
                .setClashUpdateByTime(0L)
                .setUserinfoUpdateByTime(0L)
                .setExhaustedTime(0L)
                .setUserinfoUpdateByInactive(0L)
                .build()
        }
    }

    /**
     * This overload never sets authToken, so the stored token survives unchanged.
     */
    suspend fun clearCacheWithoutToken() {
        crossProcessDataStore.updateData { preferences ->
            preferences.toBuilder()
                .setClashMode("")
                .setClashNode("")
                .setClashTag("")
                .setClashUpdateByTime(0L)
                .setUserinfoUpdateByTime(0L)
                .setExhaustedTime(0L)
                .setUserinfoUpdateByInactive(0L)
                .build()
        }
    }
}
