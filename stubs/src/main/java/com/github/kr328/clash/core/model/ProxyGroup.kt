// Stand-in for the clash core (native engine, not on Maven Central): a proxy group, its proxies and the selected one.
package com.github.kr328.clash.core.model

class ProxyGroup(val type: String, val proxies: List<Proxy>, val now: String)
