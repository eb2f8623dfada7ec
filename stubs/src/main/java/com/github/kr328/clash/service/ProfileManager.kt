// Stand-in for the clash service library (not on Maven Central): profiles created from a URL, fetched over HTTP
// from their source, stored as files under the app's files dir (profiles/profiles.json and one <uuid>.yaml each)
// and made active.
package com.github.kr328.clash.service

import android.content.Context
import com.github.kr328.clash.core.model.FetchStatus
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IFetchObserver
import com.github.kr328.clash.service.remote.IProfileManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

/**
 * Each call rereads the whole profiles.json, and edit rewrites all of it, under one lock on the
 * class, so every instance, including the one PendingDao creates, shares the same state.
 */
class ProfileManager(private val context: Context) : IProfileManager {
    private val dir: File get() = File(context.filesDir, "profiles").apply { mkdirs() }
    private val index: File get() = File(dir, "profiles.json")

    override suspend fun create(type: Profile.Type, name: String, source: String): UUID = edit { list ->
        val uuid = UUID.randomUUID()
        list.add(Profile(uuid, name, type, source, false, 0, 0, 0, 0, 0, 0, false, true, 0))
        uuid
    }

    override suspend fun clone(uuid: UUID): UUID = edit { list ->
        val from = list.first { it.uuid == uuid }
        val copy = from.copy(uuid = UUID.randomUUID(), active = false)
        configFile(from.uuid).takeIf { it.exists() }?.copyTo(configFile(copy.uuid), true)
        list.add(copy)
        copy.uuid
    }

    /**
     * In this stub, progress is two Verifying updates, 0 of 1 and then 1 of 1, and the only check
     * on the file is that its YAML has a proxies list; the library has the core fetch and load the
     * profile instead.
     */
    override suspend fun commit(uuid: UUID, callback: IFetchObserver?) {
        val profile = queryByUUID(uuid) ?: throw IllegalArgumentException("profile $uuid not found")
        callback?.updateStatus(FetchStatus(FetchStatus.Action.Verifying, emptyList(), 0, 1))
        fetch(profile)
        callback?.updateStatus(FetchStatus(FetchStatus.Action.Verifying, emptyList(), 1, 1))
    }

    override suspend fun release(uuid: UUID) {
        edit { list ->
            val profile = list.firstOrNull { it.uuid == uuid } ?: return@edit
            if (profile.imported) profile.pending = false else list.remove(profile)
        }
    }

    override suspend fun delete(uuid: UUID) {
        edit { list -> list.removeAll { it.uuid == uuid } }
        configFile(uuid).delete()
    }

    /**
     * Edits land on the stored profile at once, and release only clears pending, so it cannot undo
     * them, unlike the library, which keeps pending changes apart from the imported profile.
     */
    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) {
        edit { list ->
            list.firstOrNull { it.uuid == uuid }?.apply {
                this.name = name
                this.source = source
                this.interval = interval
                this.pending = true
            }
        }
    }

    override suspend fun update(uuid: UUID) {
        val profile = queryByUUID(uuid) ?: return
        fetch(profile)
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? = read().firstOrNull { it.uuid == uuid }

    override suspend fun queryAll(): List<Profile> = read()

    override suspend fun queryActive(): Profile? = read().firstOrNull { it.active }

    override suspend fun setActive(profile: Profile) {
        edit { list -> list.forEach { it.active = it.uuid == profile.uuid } }
        ClashRuntime.reload(context)
    }

    /** The YAML of the active profile, or null when none has been imported. */
    fun activeConfig(): String? {
        val active = read().firstOrNull { it.active && it.imported } ?: return null
        return configFile(active.uuid).takeIf { it.exists() }?.readText()
    }

    private suspend fun fetch(profile: Profile) = withContext(Dispatchers.IO) {
        val connection = URL(profile.source).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        val yaml: String
        val info: String?
        try {
            if (connection.responseCode != 200) throw java.io.IOException("fetch ${profile.source}: ${connection.responseCode}")
            yaml = connection.inputStream.bufferedReader().use { it.readText() }
            info = connection.getHeaderField("subscription-userinfo")
        } finally {
            connection.disconnect()
        }
        val root = Yaml(SafeConstructor(LoaderOptions())).load<Any?>(yaml) as? Map<*, *>
        if (root?.get("proxies") !is List<*>) throw IllegalArgumentException("no proxies in ${profile.source}")
        configFile(profile.uuid).writeText(yaml)
        val values = info.orEmpty().split(';').mapNotNull {
            val pair = it.trim().split('=')
            if (pair.size == 2) pair[0] to (pair[1].toLongOrNull() ?: 0L) else null
        }.toMap()
        edit { list ->
            list.firstOrNull { it.uuid == profile.uuid }?.apply {
                upload = values["upload"] ?: 0
                download = values["download"] ?: 0
                total = values["total"] ?: 0
                expire = (values["expire"] ?: 0) * 1000
                updatedAt = System.currentTimeMillis()
                lastModified = updatedAt
                imported = true
                pending = false
            }
        }
        if (profile.active) ClashRuntime.reload(context)
    }

    private fun configFile(uuid: UUID) = File(dir, "$uuid.yaml")

    private fun read(): List<Profile> = synchronized(ProfileManager::class.java) {
        if (!index.exists()) return emptyList()
        Gson().fromJson<List<Profile>>(index.readText(), object : TypeToken<List<Profile>>() {}.type) ?: emptyList()
    }

    private fun <T> edit(block: (MutableList<Profile>) -> T): T = synchronized(ProfileManager::class.java) {
        val list = read().toMutableList()
        val result = block(list)
        index.writeText(Gson().toJson(list))
        result
    }
}
