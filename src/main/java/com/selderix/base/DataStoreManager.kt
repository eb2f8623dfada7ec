/*
 * Keeps a small set of session and node values in one protobuf file that DataStore shares across
 * processes, and exposes each value as its own Flow that emits only when that value changes. Every
 * writer does a read-modify-write through updateData on a builder copy of the current record, so a
 * write changes only the fields it sets. The three clear methods reset mode, node and tag to empty
 * and the four Long timestamps to zero, but leave allNodes and version alone; they differ only in
 * how they handle the token. A helper returns the start of the current day in epoch milliseconds.
 */
package com.selderix.base

import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.selderix.acc.datastore.models.DataLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.File
import java.util.Calendar
import java.util.TimeZone

class DataStoreManager {
    companion object {
        @Volatile
        private var INSTANCE: DataStoreManager? = null

        fun getInstance(): DataStoreManager {
            // Returns the stored instance if there is one; otherwise it builds a new one and
            // stores it, and @Volatile makes that stored reference visible to other threads.
            return INSTANCE ?: DataStoreManager().also { INSTANCE = it }
        }

    }

    /**
     * This is lazy, but every Flow property below reads its data during construction, so the first
     * DataStoreManager to be built creates the store. If the file is corrupt, it is replaced by
     * the default DataLocal, so readers then see empty strings and zeros.
     */
    private val crossProcessDataStore: DataStore<DataLocal> by lazy {
        MultiProcessDataStoreFactory.create(
            serializer = DataSerializer,
            produceFile = { File(ApplicationService.application.filesDir, "cross_process_toto_data.pb") },
            corruptionHandler = ReplaceFileCorruptionHandler { DataLocal.getDefaultInstance() },
        )
    }


    // 流式读取
    val token: Flow<String> = crossProcessDataStore.data
        .map { it.token }
        .distinctUntilChanged()
    /**
     * Each property maps the shared record to one field. distinctUntilChanged drops repeats of
     * that field, so a write to tag does not re-emit mode to its collectors.
     */
    val mode: Flow<String> = crossProcessDataStore.data
        .map { it.mode }
        .distinctUntilChanged()
    val node: Flow<String> = crossProcessDataStore.data
        .map { it.node }
        .distinctUntilChanged()
    val tag: Flow<String> = crossProcessDataStore.data
        .map { it.tag }
        .distinctUntilChanged()
    val updateByTime: Flow<Long> = crossProcessDataStore.data
        .map { it.updateByTime }
        .distinctUntilChanged()
    val allNodes: Flow<String> = crossProcessDataStore.data
        .map { it.allNodes }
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
    val version: Flow<Int> = crossProcessDataStore.data
        .map { it.version }
        .distinctUntilChanged()

    // 修改数据
    suspend fun updateToken(token: String) {
        // updateData runs the transform on the latest stored record and writes the result
        // atomically, suspending until the write finishes. Writes from different processes are
        // applied one after another.
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setToken(token)
                .build()
        }
    }

    suspend fun updateMode(mode: String) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setMode(mode)
                .build()
        }
    }

    suspend fun updateNode(node: String) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setNode(node)
                .build()
        }
    }

    suspend fun updateTag(tag: String) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setTag(tag)
                .build()
        }
    }

    /**
     * Sets updateByTime alone, in the same way as the other single-field setters.
     */
    suspend fun clashUpdateByTime(updateByTime: Long) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setUpdateByTime(updateByTime)
                .build()
        }
    }

    suspend fun updateAllNodes(allNodes: String) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setAllNodes(allNodes)
                .build()
        }
    }

    suspend fun updateUserInfoUpdateByTime(userinfoUpdateByTime: Long) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setUserinfoUpdateByTime(userinfoUpdateByTime)
                .build()
        }
    }

    /**
     * Resets the token and the session fields in one atomic write; allNodes and version keep their
     * values.
     */
    suspend fun clearCache() {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setToken("")
                .setMode("")
                .setNode("")
                .setTag("")
                .setUpdateByTime(0)
                .setUserinfoUpdateByTime(0)
                .setExhaustedTime(0)
                .setUserinfoUpdateByInactive(0)
                .build()
        }
    }

    /**
     * Does the same reset as clearCache, but stores the given token in the same write, so no
     * reader sees an empty token in between.
     */
    suspend fun clearCacheWithoutToken(token: String) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setToken(token)
                .setMode("")
                .setNode("")
                .setTag("")
                .setUpdateByTime(0)
                .setUserinfoUpdateByTime(0)
                .setExhaustedTime(0)
                .setUserinfoUpdateByInactive(0)
                .build()
        }
    }

    /**
     * Leaves the stored token as it was, unlike the overload above.
     */
    suspend fun clearCacheWithoutToken() {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setMode("")
                .setNode("")
                .setTag("")
                .setUpdateByTime(0)
                .setUserinfoUpdateByTime(0)
                .setExhaustedTime(0)
                .setUserinfoUpdateByInactive(0)
                .build()
        }
    }

    /**
     * The default is evaluated at each call, so a call with no argument records the current
     * wall-clock time in epoch milliseconds.
     */
    suspend fun updateExhaustedTime(time: Long = System.currentTimeMillis()) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setExhaustedTime(time)
                .build()
        }
    }

    suspend fun updateUserinfoUpdateByInactive(userinfoUpdateByInactive: Long) {
        crossProcessDataStore.updateData { current ->
            current.toBuilder()
                .setUserinfoUpdateByInactive(userinfoUpdateByInactive)
                .build()
        }
    }


    /**
     * Takes the current instant in the given zone and zeroes the hour, minute, second and
     * millisecond. A call at 15:42:10.500 local time returns the instant of 00:00:00.000 on that
     * same day, so the result depends on the zone passed.
     */
    fun getTodayZeroTimestampWithCalendar(timeZone: TimeZone = TimeZone.getDefault()): Long
    {
        val calendar = Calendar.getInstance(timeZone).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // timeInMillis gives milliseconds since the epoch, so the zone affects only which instant
        // counts as midnight.
        return calendar.timeInMillis
    }
}
