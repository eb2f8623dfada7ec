// Stand-in for the clash service's broadcast list (not on Maven Central): the actions its SSE handlers send.
package broadcast

enum class BroadcastActions {
    refresh;

    fun action(): String = "com.github.kr328.clash.intent.action.${name.uppercase()}"
}
