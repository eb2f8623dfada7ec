/*
 * Keeps a nested-scroll connection and an optional dispatcher in an object usable as a function
 * that receives InspectorInfo.
 */
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.platform.InspectorInfo

class `NestedScrollModifierKt$nestedScroll$$inlined$debugInspectorInfo$1`(
    val connection: NestedScrollConnection,
    val dispatcher: NestedScrollDispatcher?
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        throw NullPointerException()
    }
}
