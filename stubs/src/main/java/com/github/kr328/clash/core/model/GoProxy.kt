// Stand-in for the clash core (native engine, not on Maven Central): a node name and its measured delay in ms.
package com.github.kr328.clash.core.model

data class GoProxy(var proxyName: String = "", var latency: Long = 0L) {
    val name: String get() = proxyName
}
