// Stand-in for the clash core (native engine, not on Maven Central): receives "name##**##delay" per tested node.
package com.github.kr328.clash.core.bridge

interface SpeedTestCallBack {
    fun onResult(name: String?)
}
