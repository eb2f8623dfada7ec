/*
 * Produces the nested-scroll modifier for a composition in three steps. Each step reads a value
 * from composer.e() and, only when that value equals Composer.a.a(), creates a new one and passes
 * it to composer.D. The three values are a coroutine scope, a default NestedScrollDispatcher used
 * when the dispatcher field is null, and the NestedScrollModifier object itself. The last step
 * also rebuilds the object whenever composer.K returns true for the connection, dispatcher or
 * scope. The lateinit connection field must be assigned before invoke is called, or reading it
 * throws.
 */
package androidx.compose.ui.input.nestedscroll

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.Modifier
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class `NestedScrollModifierKt$nestedScroll$2` : (Modifier, Composer, Int) -> Modifier {
    lateinit var connection: NestedScrollConnection
    var dispatcher: NestedScrollDispatcher? = null

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        composer.d(100476458)

        // =============== 获取协程作用域开始 ===================
        composer.d(-723524056)
        composer.d(-3687241)
        var corountinScope: Any? = composer.e()

        if (corountinScope == Composer.a.a()) {
            val context = createCompositionCoroutineScope(EmptyCoroutineContext, composer)

            val scope = CompositionScopedCoroutineScopeCanceller(context)
            composer.D(scope)
            corountinScope = scope
        }
        composer.H() // 结束 remember 键
        // The cast relies on the cached value having been stored by the branch above as a
        // CompositionScopedCoroutineScopeCanceller.
        val scope: CoroutineScope = (corountinScope as CompositionScopedCoroutineScopeCanceller).coroutineScope

        // 结束协程作用域分组
        composer.H()

        // =============== 获取 Dispatcher 开始 ===================
        val passedDispatcher = dispatcher
        val currentDispatcher: NestedScrollDispatcher
        if (passedDispatcher == null) {
            composer.d(100476585)
            // remember 一个默认值，"如果外面没传，我就自己造一个"
            composer.d(-3687241)
            var o: Any? = composer.e()
            if (o == Composer.a.a()) {
                o = NestedScrollDispatcher()
                composer.D(o)
            }
            composer.H()

            // The cast relies on the cached value having been stored by the branch just above as a
            // NestedScrollDispatcher.
            currentDispatcher = o as NestedScrollDispatcher
        } else {
            composer.d(100476571)
            currentDispatcher = passedDispatcher
        }
        composer.H()

        // =============== 创建虚拟节点 ===================
        val currentConnection = connection
        composer.d(-3686095)
        // Uses or rather than ||, so composer.K runs for all three values every time, whatever the
        // earlier results.
        val changed = composer.K(currentConnection) or composer.K(currentDispatcher) or composer.K(scope)
        var remembered: Any? = composer.e()
        if (changed || remembered == Composer.a.a()) {
            // 把 Connection 和 Dispatcher 传给节点
            remembered = object : NestedScrollModifier {
                override val dispatcher: NestedScrollDispatcher
                override val connection: NestedScrollConnection

                init {
                    dispatcher = currentDispatcher
                    connection = currentConnection
                    // Runs only when a new object is built, so g receives the scope once per
                    // rebuild, not once per invoke.
                    dispatcher.g(scope)
                }

            }
            composer.D(remembered)
        }
        composer.H()
        val resultModifier = remembered as NestedScrollModifier

        composer.H() // 结束最外层分组

        return resultModifier
    }

}
