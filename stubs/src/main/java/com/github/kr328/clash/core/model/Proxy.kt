// Stand-in for the clash core (native engine, not on Maven Central): one proxy of a group and its last delay
// (65535 when unreachable or not yet tested).
package com.github.kr328.clash.core.model

class Proxy(val name: String, val type: String, val delay: Int)
