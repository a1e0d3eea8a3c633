package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stand-in for the toolkit's effect and equality helpers: launchedEffect (re)starts its suspend
 * block (block(scope, continuation)) in the composition's scope when its key changes; scopedEffect
 * runs its block (given key1) when either key changes. When its key changes or its slot leaves the
 * composition, an effect is stopped: the launched job cancelled, or what the scoped block returned
 * (a Job to cancel, a Function0 to run).
 */
object ComposeUtils {
    private class Launched(val key: Any?, val job: Job) : RememberObserver {
        override fun onForgotten() = job.cancel()
    }

    private class Scoped(val key1: Any?, val key2: Any?, val result: Any?) : RememberObserver {
        override fun onForgotten() {
            when (result) {
                is Job -> result.cancel()
                is Function0<*> -> result.invoke()
            }
        }
    }

    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic fun launchedEffect(block: Any, composer: Composer, key: Any?) {
        val last = composer.rememberedValue()
        if (last is Launched && last.key == key) return
        @Suppress("UNCHECKED_CAST")
        val function = block as Function2<Any?, Any?, Any?>
        val job = rememberScope(composer).launch {
            Suspending.run { function.invoke(this, it) }
        }
        composer.updateRememberedValue(Launched(key, job))
    }

    @JvmStatic fun rememberScope(composer: Composer): CoroutineScope =
        composer.composition?.scope ?: error("no composition to run effects in")

    @JvmStatic fun scopedEffect(key1: Any?, key2: Any?, effect: Function1<Any?, Any?>, composer: Composer) {
        val last = composer.rememberedValue()
        if (last is Scoped && last.key1 == key1 && last.key2 == key2) return
        composer.updateRememberedValue(Scoped(key1, key2, effect.invoke(key1)))
    }
}
