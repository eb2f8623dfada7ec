// Stand-in for the clash core (native engine, not on Maven Central): the tunnel's routing mode.
package com.github.kr328.clash.core.model

class TunnelState(val mode: Mode) {
    enum class Mode { Direct, Global, Rule }
}
