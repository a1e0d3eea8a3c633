package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stand-in for the toolkit's effect and equality helpers: launchedEffect (re)starts its suspend block
 * (block(scope, continuation)) in the composition's scope when its key changes; scopedEffect runs its
 * block when either key changes, after running the dispose the previous run returned (a Function0).
 */
object ComposeUtils {
    private class Launched(val key: Any?, val job: Job)

    private class Scoped(val key1: Any?, val key2: Any?, val result: Any?)

    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic fun launchedEffect(block: Any, composer: Composer, key: Any?) {
        val last = composer.rememberedValue()
        if (last is Launched && last.key == key) return
        (last as? Launched)?.job?.cancel()
        @Suppress("UNCHECKED_CAST")
        val function = block as Function2<Any?, Any?, Any?>
        val job = rememberScope(composer).launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { function.invoke(this, it) }
        }
        composer.updateRememberedValue(Launched(key, job))
    }

    @JvmStatic fun rememberScope(composer: Composer): CoroutineScope =
        composer.composition?.scope ?: error("no composition to run effects in")

    @JvmStatic fun scopedEffect(key1: Any?, key2: Any?, effect: Function1<Any?, Any?>, composer: Composer) {
        val last = composer.rememberedValue()
        if (last is Scoped && last.key1 == key1 && last.key2 == key2) return
        ((last as? Scoped)?.result as? Function0<*>)?.invoke()
        composer.updateRememberedValue(Scoped(key1, key2, effect.invoke(key1)))
    }
}
