// Stand-in for the clash core (com.github.kr328.clash.core.Clash is a native Go engine, not on Maven Central):
// it loads the Clash YAML profile it is given, lists its proxies and groups, selects, keeps the mode
// override, reports traffic (always zero: no tunnel carries packets here) and measures delays as the TCP
// connect time to each proxy's server:port. Only loopback servers are dialled, so nothing leaves the machine.
package com.github.kr328.clash.core

import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.GoProxy
import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.google.gson.Gson
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

object Clash {
    enum class OverrideSlot { Persist, Session }

    /** The groups of the loaded profile with the names of their proxies. */
    class ProxyGroups(val data: List<GroupInfo>)
    class GroupInfo(val name: String, val all: List<String>?)

    private class Node(val name: String, val type: String, val server: String, val port: Int)
    private class Group(val name: String, val type: String, val members: List<String>, var now: String)

    private const val UNREACHABLE = 65535
    private const val TIMEOUT = 3000

    private var nodes: Map<String, Node> = emptyMap()
    private var groups: List<Group> = emptyList()
    private val delays = HashMap<String, Int>()
    private val overrides = HashMap<OverrideSlot, ConfigurationOverride>()

    /** Loads a profile; the groups of the profile come first, then GLOBAL over every proxy. */
    @Synchronized
    fun load(yaml: String) {
        val parsed = parse(yaml)
        nodes = parsed.first.associateBy { it.name }
        groups = parsed.second + Group("GLOBAL", "Selector", parsed.first.map { it.name }, parsed.first.firstOrNull()?.name ?: "")
        delays.clear()
    }

    @Synchronized
    fun reset() {
        nodes = emptyMap()
        groups = emptyList()
        delays.clear()
    }

    @Synchronized
    fun queryGroupNames(excludeNotSelectable: Boolean): List<String> =
        groups.filter { !excludeNotSelectable || it.type == "Selector" }.map { it.name }

    @Synchronized
    fun queryGroup(name: String, sort: ProxySort): ProxyGroup {
        val group = groups.firstOrNull { it.name == name } ?: return ProxyGroup("Selector", emptyList(), "")
        var proxies = group.members.map { Proxy(it, nodes[it]?.type ?: "Selector", delays[it] ?: UNREACHABLE) }
        when (sort) {
            ProxySort.Title -> proxies = proxies.sortedBy { it.name }
            ProxySort.Delay -> proxies = proxies.sortedBy { it.delay }
            ProxySort.Default -> {}
        }
        return ProxyGroup(group.type, proxies, group.now)
    }

    @Synchronized
    fun patchSelector(group: String, name: String): Boolean {
        val target = groups.firstOrNull { it.name == group } ?: return false
        if (!target.members.contains(name)) return false
        target.now = name
        return true
    }

    @Synchronized
    fun groups(): ProxyGroups? =
        if (groups.isEmpty()) null else ProxyGroups(groups.map { GroupInfo(it.name, it.members) })

    /** A proxy with its last measured delay (0 when not measured or unreachable), or null when unknown. */
    @Synchronized
    fun proxy(name: String): GoProxy? {
        if (!nodes.containsKey(name)) return null
        val delay = delays[name] ?: UNREACHABLE
        return GoProxy(name, if (delay == UNREACHABLE) 0L else delay.toLong())
    }

    /** Measures one proxy now (at most [timeout] ms); null when unknown. */
    fun urlTest(name: String, timeout: Int): GoProxy? {
        val node = synchronized(this) { nodes[name] } ?: return null
        val delay = measure(node.server, node.port, timeout)
        synchronized(this) { delays[name] = delay }
        return GoProxy(name, if (delay == UNREACHABLE) 0L else delay.toLong())
    }

    fun healthCheckAll() {
        val all = synchronized(this) { nodes.values.toList() }
        all.forEach { node ->
            val delay = measure(node.server, node.port)
            synchronized(this) { delays[node.name] = delay }
        }
    }

    @Synchronized
    fun queryOverride(slot: OverrideSlot): ConfigurationOverride =
        ConfigurationOverride(overrides[slot]?.mode)

    @Synchronized
    fun patchOverride(slot: OverrideSlot, configurationOverride: ConfigurationOverride) {
        overrides[slot] = ConfigurationOverride(configurationOverride.mode)
    }

    fun queryTrafficNow(): Long = 0L

    fun queryTrafficTotal(): Long = 0L

    /**
     * Fetches the subscription at [url] (kept under [cacheDir] for when it can't be fetched), tests every
     * proxy in it, hands each result to [callback] and returns all results as a JSON list.
     */
    fun nativeTestSpeed(url: String, cacheDir: String, callback: (GoProxy) -> Unit): String {
        val yaml = fetchCached(url, cacheDir) ?: return ""
        val results = parse(yaml).first.map { node ->
            val delay = measure(node.server, node.port)
            GoProxy(node.name, if (delay == UNREACHABLE) 0L else delay.toLong()).also(callback)
        }
        return Gson().toJson(results)
    }

    /** Tests one proxy of the subscription at [url]; true when it answers. */
    fun nativeTestSpeedSingle(url: String, cacheDir: String, proxyName: String): Boolean {
        val yaml = fetchCached(url, cacheDir) ?: return false
        val node = parse(yaml).first.firstOrNull { it.name == proxyName } ?: return false
        return measure(node.server, node.port) != UNREACHABLE
    }

    private fun fetchCached(url: String, cacheDir: String): String? {
        val cache = File(cacheDir, "config.yaml")
        if (url.isNotEmpty()) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT
                connection.readTimeout = TIMEOUT
                try {
                    if (connection.responseCode == 200) {
                        val text = connection.inputStream.bufferedReader().use { it.readText() }
                        cache.parentFile?.mkdirs()
                        cache.writeText(text)
                        return text
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (cache.exists()) cache.readText() else null
    }

    private fun measure(server: String, port: Int, timeout: Int = TIMEOUT): Int {
        return try {
            val address = InetAddress.getByName(server)
            if (!address.isLoopbackAddress) return UNREACHABLE
            val start = System.nanoTime()
            Socket().use { it.connect(InetSocketAddress(address, port), timeout) }
            ((System.nanoTime() - start) / 1_000_000).toInt().coerceIn(1, UNREACHABLE - 1)
        } catch (e: Exception) {
            UNREACHABLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(yaml: String): Pair<List<Node>, List<Group>> {
        val root = Yaml(SafeConstructor(LoaderOptions())).load<Any?>(yaml) as? Map<String, Any?> ?: return Pair(emptyList(), emptyList())
        val proxies = (root["proxies"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { p ->
            val name = p["name"]?.toString() ?: return@mapNotNull null
            Node(name, p["type"]?.toString() ?: "", p["server"]?.toString() ?: "", (p["port"] as? Number)?.toInt() ?: 0)
        }
        val groups = (root["proxy-groups"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { g ->
            val name = g["name"]?.toString() ?: return@mapNotNull null
            val members = (g["proxies"] as? List<Any?>).orEmpty().map { it.toString() }
            val type = if (g["type"]?.toString() == "select") "Selector" else g["type"]?.toString() ?: ""
            Group(name, type, members, members.firstOrNull() ?: "")
        }
        return Pair(proxies, groups)
    }
}
