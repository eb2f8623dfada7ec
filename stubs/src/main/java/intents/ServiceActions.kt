// Stand-in for the clash service's action list (not on Maven Central): the action the app's SSE
// handler broadcasts when the server reports an inactive or exhausted service.
package intents

object ServiceActions {
    const val ACTION_UPDATE_NODE = "com.github.kr328.clash.intent.action.UPDATE_NODE"
}
