// Stand-in for the clash core (native engine, not on Maven Central): progress of a profile fetch.
package com.github.kr328.clash.core.model

class FetchStatus(val action: Action, val args: List<String>, val progress: Int, val max: Int) {
    enum class Action { Verifying }
}
